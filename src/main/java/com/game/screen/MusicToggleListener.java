/*
 * Handles taps on the owning screen's music check box. touchDown claims the touch so that touchUp
 * is delivered, and touchUp acts only when the release lands inside the box.
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class MusicToggleListener
        extends InputListener {
    final GameScreen owner;

    MusicToggleListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Returning true is what makes scene2d send the matching touchUp to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Coordinates are local to the check box, so a release dragged outside it changes nothing.
        if (x > 0.0f && x < this.owner.musicCheckBox.getWidth() && y > 0.0f && y < this.owner.musicCheckBox.getHeight()) {
            // Plays sound 3, starts or stops music track 0 to match the box, then saves the
            // setting.
            GameData.musicOn = this.owner.musicCheckBox.isChecked();
            AssetLoader.playSound(3);
            if (GameData.musicOn) {
                AssetLoader.playMusic(0);
            } else {
                AssetLoader.stopMusic(0);
            }
            GameData.save();
        }
        super.touchUp(inputEvent, x, y, pointer, button);
    }
}
