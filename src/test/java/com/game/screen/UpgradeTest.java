/*
 * Enters the upgrade view from the menu with a chosen gem balance through upgradeView, then taps
 * the level-up and max-level buttons. Each test checks ranks in GameData.rankTable and gem
 * spending against Difficulty's upgradeTable. The tests cover a single level-up of the tapped slot
 * and the stop at the top rank. They also cover the gem-gift offer that leads to the shop when
 * gems run out, and the one-key upgrade, whose charge is the sum of the single-level costs.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.GdxTestSupport;
import com.game.app.MainGame;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.data.LevelMapper;
import com.game.ui.ShopRow;
import org.junit.Test;

public class UpgradeTest {

    /**
     * Money is set between reset and open, so each test starts the screen with the given balance.
     */
    private static GameScreen upgradeView(int money) {
        GdxTestSupport.reset();
        GameData.money = money;
        GameScreen screen = GdxTestSupport.open(0);
        tap(find(screen.mainStage.getRoot(), MenuUpgradeListener.class));
        frames(20);
        assertEquals(5, screen.state);
        return screen;
    }

    @Test
    public void levelUpOfTheTappedSlotSpendsItsCostInGems() {
        GameScreen screen = upgradeView(1000);
        // The tap at (120, 58) lands on slot 1, which upgradeCost(0, 1, 1) then prices.
        tap(find(screen.mainStage.getRoot(), UpgradeSlotsListener.class), 120, 58);
        assertEquals(1, screen.focusIndex);

        tap(find(screen.mainStage.getRoot(), LevelUpListener.class));
        assertEquals(2, GameData.rankTable[0][1]);
        assertEquals(1000 - Difficulty.instance.upgradeTable.upgradeCost(0, 1, 1), GameData.money);
    }

    @Test
    public void levelUpStopsAtMaxLevelAndWithoutGemsOffersTheGemGiftThenTheShop() {
        GameScreen screen = upgradeView(0);
        Actor levelUp = find(screen.mainStage.getRoot(), LevelUpListener.class);
        // Rank 6 is treated as the top for row 0 slot 0, so the tap must leave it unchanged and
        // show a message instead.
        GameData.rankTable[0][0] = 6;
        tap(levelUp);
        assertEquals(6, GameData.rankTable[0][0]);
        assertFalse(MainGame.instance.messageBubble.isIdle());
        GdxTestSupport.closeMessage();

        GameData.rankTable[0][0] = 1;
        tap(levelUp);
        assertEquals(1, GameData.rankTable[0][0]);
        assertEquals(0, GameData.money);
        // a second after "not enough gems" the gem gift is offered; its unpaid answer opens the shop
        frames(70);
        assertTrue(screen.overlayVisible);
        assertNotNull(find(screen.overlayStage.getRoot(), ShopRow.class));
        assertEquals(0, GameData.money);
        // the gift dialog's pictures were freed when it closed
        for (TextureRegion picture : screen.buyRegions) {
            assertEquals(0, picture.getTexture().getTextureObjectHandle());
        }
    }

    @Test
    public void oneKeyUpgradeChargesTheSumOfTheSingleLevelCosts() {
        GameScreen screen = upgradeView(5000);
        LevelMapper table = Difficulty.instance.upgradeTable;
        int steps = 0;
        // Adds the cost of each step from rank 1 up to maxRank(0) for row 0 slot 0, which is the
        // charge expected from the one-key upgrade.
        for (int rank = 1; rank < table.maxRank(0); rank++) {
            steps += table.upgradeCost(0, 0, rank);
        }
        tap(find(screen.mainStage.getRoot(), LevelUpListener.class));
        tap(find(screen.mainStage.getRoot(), MaxLevelListener.class));
        assertEquals(table.maxRank(0), GameData.rankTable[0][0]);
        assertEquals(5000 - steps, GameData.money);

        // an unowned slot of an owned hero is bought at the price in the hero row
        GameData.rankTable[1][0] = 1;
        GameData.rankTable[1][1] = 0;
        screen.selectedHero = 1;
        screen.focusIndex = 1;
        tap(find(screen.mainStage.getRoot(), MaxLevelListener.class));
        assertEquals(1, GameData.rankTable[1][1]);
        // The hero-row price is kept as a string, so it is parsed to compare with the gem balance.
        assertEquals(5000 - steps - Integer.parseInt(table.heroRows[1][1]), GameData.money);
    }
}
