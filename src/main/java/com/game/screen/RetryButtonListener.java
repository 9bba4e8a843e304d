package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class RetryButtonListener
        extends InputListener {
    final GameScreen owner;

    RetryButtonListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        if (inputEvent.isTouchFocusCancel())
            return;
        if (x > 0.0F && x < 160.0F && y > 0.0F && y < 65.0F) {
            GameScreen.access$2000(this.owner);
        }
    }
}
