/*
 * Opens settings from the main stage and taps each checkbox, checking that the sound and music
 * flags in GameData change independently.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.GdxTestSupport;
import com.game.app.core.GameData;
import org.junit.Test;

public class SettingsTest {

    @Test
    public void soundAndMusicBoxesSwitchTheSettingsInGameData() {
        GdxTestSupport.reset();
        GameScreen screen = GdxTestSupport.open(0);
        tap(find(screen.mainStage.getRoot(), SettingsButtonListener.class));
        // Twenty frames let the screen settle in state 6 before the boxes are tapped.
        frames(20);
        assertEquals(6, screen.state);
        assertTrue(screen.soundCheckBox.isChecked());

        tap(screen.soundCheckBox);
        assertFalse(GameData.soundOn);
        assertTrue(GameData.musicOn);
        tap(screen.musicCheckBox);
        assertFalse(GameData.musicOn);
        // A second tap restores music, and the earlier sound change stays as it was.
        tap(screen.musicCheckBox);
        assertTrue(GameData.musicOn);
        assertFalse(GameData.soundOn);
    }
}
