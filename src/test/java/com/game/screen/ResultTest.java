/*
 * Opens the screen in mode 4 with a cleared level 3 left in AssetLoader, then checks that score
 * and gems are credited at once and stars after 40 frames. It then continues to the map and runs
 * frames until the unlock animation finishes.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;

import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import org.junit.Test;

public class ResultTest {

    @Test
    public void resultCreditsScoreGemsAndStarsThenTheMapUnlocksTheNextLevel() {
        GdxTestSupport.reset();
        // counters[0] starts at 2 and is expected at 3 once the map has unlocked the next level.
        GameData.counters[0] = 2;
        // what ShopScreen.exitToScreen leaves after clearing level 3, the next one to unlock
        AssetLoader.level = 3;
        AssetLoader.score = 500;
        AssetLoader.maxScore = 500;
        AssetLoader.earnedGems = 25;
        GameData.unlockAnimStep = 0;
        GameScreen screen = GdxTestSupport.open(4);
        assertEquals(7, screen.state);
        assertEquals(500, GameData.counters[2]);
        assertEquals(25, GameData.money);
        frames(40);
        assertEquals(3, GameData.scores[2]);

        tap(find(screen.mainStage.getRoot(), ResultContinueListener.class));
        assertEquals(1, screen.state);
        // The 1000-frame cap ends the loop even if the animation never reaches -1, and the check
        // on unlockAnimStep below then fails.
        for (int i = 0; i < 1000 && GameData.unlockAnimStep >= 0; i++) {
            frames(1);
        }
        assertEquals(3, GameData.counters[0]);
        assertEquals(-1, GameData.unlockAnimStep);
    }
}
