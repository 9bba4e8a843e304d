package com.game.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageDataTest {

    @Test
    public void staminaCostIsTenInStoryModeExceptTheDrawnCheapLevelAndEightForBosses() {
        Difficulty.rand[0] = 4;
        assertEquals(10, StageData.classify(0, 4));
        assertEquals(5, StageData.classify(0, 5));
        Difficulty.rand[0] = 3;
        assertEquals(8, StageData.classify(0, 4));
        assertEquals(8, StageData.classify(1, 4));
        assertEquals(10, StageData.classify(2, 5));
    }
}
