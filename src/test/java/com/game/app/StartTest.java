/*
 * Checks that starting the game through the shared headless harness finishes asset loading, fills
 * the achievement table and leaves the menu GameScreen showing.
 */
package com.game.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import com.game.data.Difficulty;
import com.game.desktop.DesktopCallback;
import com.game.screen.GameScreen;
import org.junit.Test;

public class StartTest {

    @Test
    public void loadingScreenLoadsEverythingAndOpensTheMenu() {
        // The game is static in the harness and built only when none exists yet, so the loading
        // runs at most once in a JVM.
        MainGame game = GdxTestSupport.game(new DesktopCallback());
        assertTrue(AssetLoader.loaded);
        assertNotNull(Difficulty.instance.achievementTable.data);
        assertTrue(game.getScreen() instanceof GameScreen);
    }
}
