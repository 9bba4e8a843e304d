/*
 * Opens the shop on the release of any press this listener took, with no bounds or cancel check,
 * so a press that drags off the button and lets go still opens it.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TopBarRightListener extends InputListener {
    final GameScreen owner;

    TopBarRightListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.showShop();
    }
}
