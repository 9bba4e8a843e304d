package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The close button of a buy dialog: the same close that a -2 purchase result gives.
 */
final class BuyCloseListener extends InputListener {
    final GameScreen owner;
    private final int target;

    BuyCloseListener(GameScreen owner, int target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.onBuyClosed(this.target);
    }
}
