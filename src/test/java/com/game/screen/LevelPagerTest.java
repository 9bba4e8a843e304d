/*
 * Covers the boss-level pager of the menu, state 2 in game mode 1: it opens only once enough
 * levels are cleared, its nodes pick every fourth level, and start spends the boss price and opens
 * ShopScreen unless the page picked is still locked. Taps go through the screen's InputProcessor
 * as the player's do.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.GdxTestSupport;
import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.StageData;
import com.game.ui.LevelPager;
import org.junit.Test;

public class LevelPagerTest {

    /** The pager's second and third nodes (LevelPager.nodePositions plus half their 80 px). */
    private static final float[][] NODES = {{122, 192}, {246, 307}};

    @Test
    public void pagerPageSelectsItsBossLevelAndStartsItInBossMode() {
        GdxTestSupport.reset();
        // Eight cleared levels open the pager, which starts on level 4.
        GameData.counters[0] = 8;
        GameScreen screen = GdxTestSupport.open(0);
        tap(find(screen.mainStage.getRoot(), LowerModeButtonListener.class));
        frames(20);
        assertEquals(2, screen.state);
        assertEquals(1, AssetLoader.gameMode);
        assertEquals(4, AssetLoader.level);

        // The second node picks level 8 and the third level 12.
        tap(find(screen.mainStage.getRoot(), LevelPager.class), NODES[0][0], NODES[0][1]);
        assertEquals(8, AssetLoader.level);
        tap(find(screen.mainStage.getRoot(), PagerStartListener.class));
        frames(20);
        assertTrue(screen.levelInfoShown);

        tap(screen.levelInfoStart);
        // The boss price staminaCost(1, 8) comes off a full 100.
        assertEquals(100 - StageData.staminaCost(1, 8), GameData.tili);
        assertTrue(GdxTestSupport.screen() instanceof ShopScreen);
    }

    @Test
    public void pagerOpensAfterLevelFourAndALockedPageCannotStart() {
        GdxTestSupport.reset();
        // With only 3 cleared the pager button shows a message and the menu stays in state 0.
        GameData.counters[0] = 3;
        GameScreen screen = GdxTestSupport.open(0);
        Actor pagerButton = find(screen.mainStage.getRoot(), LowerModeButtonListener.class);
        tap(pagerButton);
        frames(20);
        assertEquals(0, screen.state);
        assertFalse(MainGame.instance.messageBubble.isIdle());

        GdxTestSupport.closeMessage();
        // Raising the cleared count to 8 lets the same button open the pager.
        GameData.counters[0] = 8;
        tap(pagerButton);
        frames(20);
        assertEquals(2, screen.state);
        tap(find(screen.mainStage.getRoot(), LevelPager.class), NODES[1][0], NODES[1][1]);
        assertEquals(12, AssetLoader.level);
        tap(find(screen.mainStage.getRoot(), PagerStartListener.class));
        frames(20);
        // page 3 (level 12) stays locked until level 12 is cleared
        tap(screen.levelInfoStart);
        // The locked page shows a message, spends no stamina and keeps the menu on screen.
        assertFalse(MainGame.instance.messageBubble.isIdle());
        assertEquals(100, GameData.tili);
        assertSame(screen, GdxTestSupport.screen());
    }
}
