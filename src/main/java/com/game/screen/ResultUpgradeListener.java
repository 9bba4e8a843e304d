/*
 * Opens the upgrade view (state 5) from the result screen when a release lands strictly inside the
 * size of buttonRegions[3].
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResultUpgradeListener
        extends InputListener {
    final GameScreen owner;

    ResultUpgradeListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // A touch whose focus was cancelled stops here and does nothing.
        if (inputEvent.isTouchFocusCancel())
            return;
        if (x > 0.0F && x < AssetLoader.buttonRegions[3].getRegionWidth() && y > 0.0F && y < AssetLoader.buttonRegions[3].getRegionHeight()) {
            // returnMode is set to 1 before setState(5), so it already holds 1 when state 5 is
            // entered. The menu uses 0 and the prompt uses 2.
            this.owner.returnMode = 1;
            this.owner.setState(5);
        }
    }
}
