/*
 * Toggles sound and music together on each release and saves: if either one is on, both turn off,
 * otherwise both turn on.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.core.GameData;

final class SoundButtonListener extends InputListener {

    final SoundButton button;

    SoundButtonListener(SoundButton soundButton) {
        button = soundButton;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true makes scene2d deliver touchUp, which toggles regardless of where the
        // release lands.
        return true; // Return true to indicate the event was handled
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (GameData.soundOn || GameData.musicOn) {
            // 关
        	GameData.musicOn= false;
        	GameData.soundOn= false;
        } else {
            //开
        	GameData.musicOn= true;
        	GameData.soundOn= true;
        }
        GameData.save();
    }
	
}
