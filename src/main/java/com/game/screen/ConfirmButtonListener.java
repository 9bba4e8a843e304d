/*
 * Scene2d listener that runs the owning screen's control panel confirm action when a press on its
 * actor is released.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ConfirmButtonListener extends InputListener {
    final GameScreen owner;

    ConfirmButtonListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Without returning true here, scene2d would not deliver the matching touchUp, so confirm
        // would never run.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.controlPanel.confirm();
    }
}
