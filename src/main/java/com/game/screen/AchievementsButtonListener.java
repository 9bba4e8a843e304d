package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * Sets state 4 when a release lands strictly inside the size of buttonRegions[5].
     */
    final class AchievementsButtonListener extends InputListener {

        final GameScreen screen;

        @Override
        public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j)
        {
            return true;
        }

        @Override
        public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j)
        {
            // Cancelled touch focus is ignored.
            if(inputevent.isTouchFocusCancel())
                return;
            if(f > 0.0F && f < (float)AssetLoader.buttonRegions[5].getRegionWidth() && f1 > 0.0F && f1 < (float)AssetLoader.buttonRegions[5].getRegionHeight())
                screen.setState(4);
        }

        AchievementsButtonListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
