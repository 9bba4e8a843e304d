package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The close button of the reward deal: the overlay closes and the deal is left.
 */
class CardCloseListener extends InputListener {
    final GameScreen owner;

    CardCloseListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.hideOverlay();
    }
}
