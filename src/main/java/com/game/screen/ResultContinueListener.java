/*
 * Moves from the result screen to the state that follows the current game mode, once a release
 * lands strictly inside the size of buttonRegions[5].
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResultContinueListener
        extends InputListener {
    final GameScreen owner;

    ResultContinueListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // A touch whose focus was taken by another actor ends here and triggers nothing.
        if (inputEvent.isTouchFocusCancel())
            return;
        if (x > 0.0f && x < AssetLoader.buttonRegions[5].getRegionWidth() && y > 0.0f && y < AssetLoader.buttonRegions[5].getRegionHeight()) {
            // The target is gameMode + 1, so mode 0 goes to state 1 and mode 2 goes to state 3.
            this.owner.setState(AssetLoader.gameMode + 1);
        }
    }
}
