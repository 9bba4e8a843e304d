package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * Enters state 5 when a release lands strictly inside the size of buttonRegions[3].
     */
    final class MenuUpgradeListener extends InputListener {

        final GameScreen screen;

        @Override
        public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j)
        {
            return true;
        }

        @Override
        public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j)
        {
            if(inputevent.isTouchFocusCancel())
                return;
            if(f > 0.0F && f < (float)AssetLoader.buttonRegions[3].getRegionWidth() && f1 > 0.0F && f1 < (float)AssetLoader.buttonRegions[3].getRegionHeight())
            {
                // returnMode is assigned before setState(5). UpgradePromptUpgradeListener follows the same
                // order with the value 2.
                screen.returnMode = 0;
                screen.setState(5);
            }
        }

        MenuUpgradeListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
