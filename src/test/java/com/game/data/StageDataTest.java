/*
 * Checks the stamina price StageData gives per mode and level, with Difficulty.rand[0] changing
 * which level is cheap, and that unloading Difficulty disposes every texture of the level's
 * atlases through the mocked GL, including one already evicted from atlasCache by a boss atlas.
 */
package com.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.anim.actor.EventTracker;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.GdxTestSupport;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class StageDataTest {

    @Test
    public void staminaCostIsTenInStoryModeExceptTheDrawnCheapLevelAndEightForBosses() {
        // With rand[0] at 4, level 4 costs 10 and level 5 costs 5; at 3, level 4 costs 8 in modes
        // 0 and 1, and level 5 in mode 2 costs 10.
        Difficulty.rand[0] = 4;
        assertEquals(10, StageData.staminaCost(0, 4));
        assertEquals(5, StageData.staminaCost(0, 5));
        Difficulty.rand[0] = 3;
        assertEquals(8, StageData.staminaCost(0, 4));
        assertEquals(8, StageData.staminaCost(1, 4));
        assertEquals(10, StageData.staminaCost(2, 5));
    }

    /** The texture of the frame the tracker draws now. */
    private static Texture drawn(Object tracker) {
        // The batch is a mock with its color stubbed to a real Color; the one ten-float draw call
        // is captured to reach the texture of the region drawn.
        Batch batch = mock(Batch.class);
        when(batch.getColor()).thenReturn(new Color());
        ArgumentCaptor<TextureRegion> frame = ArgumentCaptor.forClass(TextureRegion.class);
        ((EventTracker) tracker).draw(batch, 1);
        verify(batch).draw(frame.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat());
        return frame.getValue().getTexture();
    }

    @Test
    public void thePlayScreenFreesEveryAtlasOfItsLevelEvenOnesABossEvicted() {
        GdxTestSupport.reset();
        StageData data = Difficulty.instance.stageData;
        data.loadAtlas(0);
        Texture enemy = drawn(data.atlasCache.get("0"));
        data.loadAtlas(10);
        Texture boss = drawn(data.atlasCache.get("10"));
        // Loading atlas 10 evicts atlas 0 from the cache while its texture still holds a nonzero
        // handle.
        assertNull(data.atlasCache.get("0"));
        assertNotEquals(0, enemy.getTextureObjectHandle());

        // A handle of 0 after unload shows the texture was disposed, for the evicted atlas as well
        // as the cached one.
        Difficulty.instance.unload();
        assertEquals(0, enemy.getTextureObjectHandle());
        assertEquals(0, boss.getTextureObjectHandle());
        assertTrue(data.atlasCache.isEmpty());
    }
}
