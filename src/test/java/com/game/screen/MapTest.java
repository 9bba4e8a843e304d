/*
 * Covers the story map of the menu (state 1) and the checks startLevel makes in order: an owned
 * hero, then an open level, then enough stamina. Each failure keeps the menu and sets buyTarget or
 * shows a message; a level that passes spends its price, opens ShopScreen and frees the map
 * backgrounds. Purchases are answered unpaid by the desktop callback.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.game.GdxTestSupport;
import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.StageData;
import org.junit.Test;

public class MapTest {

    @Test
    public void tappingAnOpenLevelShowsItsInfoAndStartSpendsStaminaAndOpensThePlayScreen() {
        GdxTestSupport.reset();
        GameData.counters[0] = 1;
        GameScreen screen = GdxTestSupport.open(0);
        tap(find(screen.mainStage.getRoot(), UpperModeButtonListener.class));
        frames(20);
        assertEquals(1, screen.state);

        // Point 2 in MapPath's coordinates: y is shifted so that pathPoints[0] lands at 96, the y
        // PlayTest taps for level 1.
        tap(find(screen.mainStage.getRoot(), MapPath.class), screen.pathPoints[2][0], screen.pathPoints[2][1] + 96 - screen.pathPoints[0][1]);
        frames(20);
        assertEquals(2, AssetLoader.level);
        assertEquals(0, AssetLoader.gameMode);
        assertTrue(screen.levelInfoShown);

        // Taken before start, since leaving the menu disposes these textures.
        Texture[] backgrounds = screen.backgroundTextures;
        tap(screen.levelInfoStart);
        assertEquals(100 - StageData.staminaCost(0, 2), GameData.tili);
        // Spending from a full 100 starts the refill deadline.
        assertTrue(GameData.tiliEndTime > 0);
        assertTrue(GdxTestSupport.screen() instanceof ShopScreen);
        // the menu left for the play screen has freed every map background
        for (Texture background : backgrounds) {
            assertEquals(0, background.getTextureObjectHandle());
        }
    }

    @Test
    public void startNeedsAnOwnedHeroThenAnOpenLevelThenEnoughStaminaElseOffersStamina() {
        GdxTestSupport.reset();
        GameScreen screen = GdxTestSupport.open(0);
        // Hero 1 is not owned, so the first check fails and buyTarget becomes 1.
        screen.selectedHero = 1;
        screen.startLevel();
        assertEquals(1, screen.buyTarget);

        screen.selectedHero = 0;
        // Boss level 4 with nothing cleared is locked: a message shows and buyTarget keeps its 1.
        AssetLoader.gameMode = 1;
        AssetLoader.level = 4;
        screen.startLevel();
        assertFalse(MainGame.instance.messageBubble.isIdle());
        assertEquals(1, screen.buyTarget);

        AssetLoader.gameMode = 0;
        AssetLoader.level = 1;
        // Leaves one point less than level 1 costs: 100 - (101 - cost) = cost - 1.
        GameData.consumeTili(101 - StageData.staminaCost(0, 1));
        screen.startLevel();
        // Too little stamina opens dialog 5 and marks a stamina offer pending.
        assertEquals(5, screen.buyTarget);
        assertTrue(screen.staminaPending);
        // the stand-in answers the hero pack unpaid: dialog 5 closes and the stamina dialog follows
        GdxTestSupport.closeMessage();
        tap(find(screen.overlayStage.getRoot(), BuyConfirmListener.class));
        frames(20);
        assertTrue(screen.overlayVisible);
        // The stamina dialog's panel has slid in to y 340.
        assertEquals(340, find(screen.overlayStage.getRoot(), BuyPanel.class).getY(), 0);
        // and its unpaid answer to the stamina purchase closes that dialog the same way
        tap(find(screen.overlayStage.getRoot(), BuyConfirmListener.class));
        frames(1);
        assertFalse(screen.overlayVisible);

        // With hero 2 owned the same shortage opens dialog 9 straight away, sets nothing pending
        // and spends nothing.
        GameData.rankTable[2][0] = 1;
        screen.staminaPending = false;
        screen.buyTarget = -1;
        screen.startLevel();
        assertEquals(9, screen.buyTarget);
        assertFalse(screen.staminaPending);
        assertEquals(StageData.staminaCost(0, 1) - 1, GameData.tili);
        assertSame(screen, GdxTestSupport.screen());
    }
}
