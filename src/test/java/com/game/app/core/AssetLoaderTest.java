/*
 * Checks getAchievementStatus on achievement 12: progress while below the target, -1 once reached,
 * and -2 after a claim or for an index outside achievementStates.
 */
package com.game.app.core;

import static org.junit.Assert.assertEquals;

import com.game.GdxTestSupport;
import com.game.data.Difficulty;
import org.junit.Test;

public class AssetLoaderTest {

    @Test
    public void levelStatusIsProgressUntilTheTargetThenClaimableAndMinusTwoOnceClaimedOrOutOfRange() {
        GdxTestSupport.reset();
        // Columns 3 and 4 of the row are read as the target and the index into GameData.counters
        // that progress is measured on.
        String[] row = Difficulty.instance.achievementTable.data[12];
        int counter = Integer.parseInt(row[4]);
        int target = Integer.parseInt(row[3]);
        GameData.counters[counter] = target - 1;
        assertEquals(target - 1, AssetLoader.getAchievementStatus(12));
        GameData.counters[counter] = target;
        assertEquals(-1, AssetLoader.getAchievementStatus(12));
        GameData.achievementStates[12] = -1;
        assertEquals(-2, AssetLoader.getAchievementStatus(12));
        assertEquals(-2, AssetLoader.getAchievementStatus(-1));
        assertEquals(-2, AssetLoader.getAchievementStatus(GameData.achievementStates.length));
    }
}
