/*
 * Copies the sound checkbox's state into GameData and saves it when a release lands over the
 * checkbox area.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;

final class SoundToggleListener extends InputListener {
    final GameScreen owner;

    SoundToggleListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The hit test uses musicCheckBox's size. Only a release inside it copies soundCheckBox's
        // state, plays sound 3 and saves.
        if (x > 0.0F && x < this.owner.musicCheckBox.getWidth()
                && y > 0.0F && y < this.owner.musicCheckBox.getHeight()) {
            // soundOn takes soundCheckBox's checked state as read at release time, and save() then
            // persists it.
            GameData.soundOn = this.owner.soundCheckBox.isChecked();
            AssetLoader.playSound(3);
            GameData.save();
        }

        // The superclass call comes last and runs for every release, whether inside or outside the
        // box.
        super.touchUp(event, x, y, pointer, button);
    }
}
