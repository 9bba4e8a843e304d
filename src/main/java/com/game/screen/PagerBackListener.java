/*
 * Returns the screen to state 0 when the pager's back control is released.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PagerBackListener extends InputListener {
    final GameScreen owner;

    PagerBackListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the press is what lets touchUp reach this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Any release switches to state 0; nothing checks where the touch ended.
        this.owner.setState(0);
    }
}
