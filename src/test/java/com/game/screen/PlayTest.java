/*
 * Plays ShopScreen levels through the shared headless game: taps reach the HUD stage and the
 * private dialog and order stages found by reflection, frames advance the field, and crash forces
 * a hit by putting an enemy on the hero. Where a test checks which offer was pressed, the desktop
 * callback is wrapped in a Mockito mock that delegates to it. Paid results are injected by writing
 * AssetLoader.mOrderId, which the next frame consumes. Every test starts with reset.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.layer;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameCallback;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.desktop.DesktopCallback;
import com.game.ui.GameEntity;
import com.game.ui.GameWorld;
import org.junit.Test;
import org.mockito.AdditionalAnswers;
import org.mockito.Mockito;

/** The play screen (ShopScreen) as the player uses it: a level, the HUD, the pause menu, death. */
public class PlayTest {

    /** Renders until an enemy of the level is alive on the field, and gives it. */
    static GameEntity livingEnemy(GameWorld world) {
        // At most 300 frames, five seconds at the fixed 1/60 delta, so a level with no enemies
        // fails rather than hangs.
        for (int i = 0; i < 300; i++) {
            for (GameEntity enemy : world.enemies) {
                if (enemy.isAlive()) {
                    return enemy;
                }
            }
            frames(1);
        }
        throw new AssertionError("no enemy came");
    }

    /** Flies a living enemy into the hero, which has hp left, for one frame. */
    static void crash(GameWorld world, int hp) {
        GameEntity enemy = livingEnemy(world);
        // hp is set just before the frame, so the outcome depends on that value and on any shield,
        // not on earlier play.
        world.hero.hp = hp;
        enemy.posX = world.hero.posX;
        enemy.posY = world.hero.posY;
        frames(1);
    }

    /** The desktop stand-in as the game's platform, watched for the purchases it is asked for. */
    static GameCallback platform() {
        // The mock runs DesktopCallback's code while recording each call for verify; game()
        // installs it with setToolkit on the existing game, before play() builds the screen.
        GameCallback platform = Mockito.mock(GameCallback.class, AdditionalAnswers.delegatesTo(new DesktopCallback()));
        GdxTestSupport.game(platform);
        return platform;
    }

    static int orderShown(ShopScreen screen) {
        // The index of the offer on the private orderStage: these tests see 8 after death and 9
        // for bombs.
        return ((OrderOptionActor) find(layer(screen, "orderStage"), OrderOptionActor.class)).index;
    }

    @Test
    public void aLevelStartedOnTheMapIsPlayedToItsEndAndItsScoreGoesToTheResults() {
        GdxTestSupport.reset();
        GameScreen menu = GdxTestSupport.open(0);
        tap(find(menu.mainStage.getRoot(), UpperModeButtonListener.class));
        frames(20);
        // pathPoints[0] at y 96 in MapPath's coordinates picks level 1.
        tap(find(menu.mainStage.getRoot(), MapPath.class), menu.pathPoints[0][0], 96);
        frames(20);
        tap(menu.levelInfoStart);
        ShopScreen screen = (ShopScreen) GdxTestSupport.screen();
        GameWorld world = screen.world;
        // the title card and the start countdown pass, then the field runs
        frames(200);
        assertEquals(0, screen.phase);
        // The test expects a move of +30 in x and +100 in stage y, since screen y grows downward:
        // the hero ends at (270, 250).
        GdxTestSupport.drag(240, 400, 30, -100);
        assertEquals(270, world.hero.posX, 0.01);
        assertEquals(250, world.hero.posY, 0.01);

        int most = 0;
        int scoreInPlay = 0;
        boolean cleared = false;
        // Runs until the results replace the screen or 3000 frames pass; the score is sampled only
        // while the level is not yet cleared.
        for (int i = 0; i < 3000 && GdxTestSupport.screen() == screen; i++) {
            most = Math.max(most, world.enemies.size());
            if (!world.isLevelCleared()) {
                scoreInPlay = world.score;
            }
            cleared |= world.isLevelCleared();
            frames(1);
        }
        assertTrue(most >= 3);
        assertTrue(scoreInPlay > 0);
        assertTrue(cleared);
        // A cleared level leads to the menu in state 7 with the final score copied to
        // AssetLoader.score.
        assertEquals(7, ((GameScreen) GdxTestSupport.screen()).state);
        assertEquals(world.score, AssetLoader.score);
        assertTrue(AssetLoader.score >= scoreInPlay);
        // level 1 was the newest open level: the map plays the unlock of level 2
        assertEquals(0, GameData.unlockAnimStep);
    }

    @Test
    public void theHudBombHitsEveryEnemyOnScreenTheShieldStopsACrashAndNoneLeftOffersMore() {
        GdxTestSupport.reset();
        ShopScreen screen = GdxTestSupport.play();
        GameWorld world = screen.world;
        livingEnemy(world);
        // the whole first group flies into the screen
        frames(40);
        int score = world.score;
        // The bomb button spends one of the 3 bombs, kills every enemy in the list and adds to the
        // score.
        tap(find(screen.stage.getRoot(), BottomLeftButtonListener.class));
        assertEquals(2, GameData.bombs);
        for (GameEntity enemy : world.enemies) {
            assertFalse(enemy.isAlive());
        }
        assertTrue(world.score > score);

        // The shield taken before the crash keeps the hero alive at hp 1.
        tap(find(screen.stage.getRoot(), BottomRightButtonListener.class));
        assertEquals(2, GameData.shields);
        crash(world, 1);
        assertFalse(world.isPlayerDead());
        assertEquals(1, world.hero.hp);

        // With no bombs left the same button opens offer 9 instead.
        GameData.bombs = 0;
        tap(find(screen.stage.getRoot(), BottomLeftButtonListener.class));
        assertTrue(screen.orderOpen);
        assertEquals(9, orderShown(screen));
    }

    @Test
    public void pauseStopsTheFieldContinueRunsItAgainAndBackToMenuLeavesTheLevel() {
        GdxTestSupport.reset();
        ShopScreen screen = GdxTestSupport.play();
        GameEntity enemy = livingEnemy(screen.world);
        tap(find(screen.stage.getRoot(), TopRightButtonListener.class));
        float y = enemy.posY;
        frames(30);
        assertNotNull(find(layer(screen, "dialogStage"), ContinueDialogActor.class));
        assertEquals(y, enemy.posY, 0);

        tap(find(layer(screen, "dialogStage"), ContinueClickListener.class));
        // the short countdown (108 frames), then the field moves again
        frames(130);
        assertTrue(enemy.posY < y);

        tap(find(screen.stage.getRoot(), TopRightButtonListener.class));
        frames(20);
        tap(find(layer(screen, "dialogStage"), BackToMenuListener.class));
        assertEquals(0, ((GameScreen) GdxTestSupport.screen()).state);
    }

    @Test
    public void deathOffersTheReviveWhichUnpaidLeavesTheHeroDeadAndDecliningItLosesTheLevel() {
        GdxTestSupport.reset();
        GameCallback platform = platform();
        ShopScreen screen = GdxTestSupport.play();
        GameWorld world = screen.world;
        // With hp 1 and no shield the crash kills the hero; offer 8 is showing 20 frames later.
        crash(world, 1);
        assertTrue(world.isPlayerDead());
        assertTrue(world.score > 0);
        frames(20);
        assertEquals(8, orderShown(screen));

        // the stand-in answers unpaid: the hero stays dead and the offer comes back
        tap(find(layer(screen, "orderStage"), BuyClickListener.class));
        Mockito.verify(platform).onPress(8);
        frames(20);
        assertTrue(world.isPlayerDead());
        assertTrue(screen.orderOpen);
        assertEquals(8, orderShown(screen));

        // Tapping the actor with BuyButtonListener loses the level: within 300 frames the menu is
        // in state 7 and the score is 0.
        tap(find(layer(screen, "orderStage"), BuyButtonListener.class));
        for (int i = 0; i < 300 && GdxTestSupport.screen() == screen; i++) {
            frames(1);
        }
        assertTrue(GdxTestSupport.screen() instanceof GameScreen);
        assertEquals(7, ((GameScreen) GdxTestSupport.screen()).state);
        assertEquals(0, AssetLoader.score);
    }

    @Test
    public void bombsBoughtFromThePauseMenuAndAnsweredUnpaidGrantNothing() {
        GdxTestSupport.reset();
        GameCallback platform = platform();
        ShopScreen screen = GdxTestSupport.play();
        tap(find(screen.stage.getRoot(), TopRightButtonListener.class));
        frames(20);
        // Bombs from the pause dialog show offer 9; unpaid, bombs stay at 3, the offer closes and
        // the field stays paused.
        tap(find(layer(screen, "dialogStage"), SupplyBombListener.class));
        frames(20);
        assertEquals(9, orderShown(screen));
        tap(find(layer(screen, "orderStage"), BuyClickListener.class));
        Mockito.verify(platform).onPress(9);
        frames(20);
        assertEquals(3, GameData.bombs);
        assertFalse(screen.orderOpen);
        // still paused behind the closed offer
        assertTrue(screen.paused);
        assertSame(screen, GdxTestSupport.screen());
    }

    /** Sets a purchase result as the platform does and renders the frame that applies it. */
    private static void answer(int orderId) {
        // Written as the platform writes it; the assert checks the frame took the result and set
        // it back to -1.
        AssetLoader.mOrderId = orderId;
        frames(1);
        assertEquals(-1, AssetLoader.mOrderId);
    }

    @Test
    public void paidResultsRevivePayBombsShieldsGemsAndTheHeroPack() {
        GdxTestSupport.reset();
        ShopScreen screen = GdxTestSupport.play();
        GameWorld world = screen.world;
        crash(world, 1);
        assertTrue(screen.orderOpen);
        // Result 8 revives: hp goes above 1, the offer closes and phase 2 runs the short
        // countdown.
        answer(8);
        assertFalse(world.isPlayerDead());
        assertTrue(world.hero.hp > 1);
        assertFalse(screen.orderOpen);
        // play resumes after the short countdown
        assertEquals(2, screen.phase);

        answer(9);
        // Bomb and shield results each add 5 to the 3 from reset: 3 + 5 = 8.
        assertEquals(8, GameData.bombs);
        answer(10);
        assertEquals(8, GameData.shields);
        answer(7);
        // Result 7 pays 19500 gems from 0; result 2 adds gemPacks[2] times 600.
        assertEquals(19500, GameData.money);
        answer(2);
        assertEquals(19500 + AssetLoader.gemPacks[2] * 600, GameData.money);
        // Result 6 grants hero 2 and selects it, adds 5 bombs and 5 shields (8 + 5 = 13) and
        // raises stamina and its maximum to 150.
        answer(6);
        assertEquals(1, GameData.rankTable[2][0]);
        assertEquals(13, GameData.bombs);
        assertEquals(13, GameData.shields);
        assertEquals(150, GameData.tiliMax);
        assertEquals(150, GameData.tili);
        assertEquals(2, GameData.currentHero);
    }

    @Test
    public void leavingALevelNotClearedDropsItsScoreExceptInEndlessPlay() {
        GdxTestSupport.reset();
        ShopScreen screen = GdxTestSupport.play();
        screen.world.score = 50;
        // Leaving story play with the level not cleared drops its score and gems.
        screen.exitToScreen(0);
        assertEquals(0, AssetLoader.score);
        assertEquals(0, AssetLoader.earnedGems);

        // In mode 2 the score is kept, the level's reward is paid and no unlock is queued.
        AssetLoader.gameMode = 2;
        screen = GdxTestSupport.play();
        screen.world.score = 50;
        screen.exitToScreen(0);
        assertEquals(50, AssetLoader.score);
        assertEquals(Difficulty.getReward(AssetLoader.level), AssetLoader.earnedGems);
        assertEquals(-1, GameData.unlockAnimStep);
    }
}
