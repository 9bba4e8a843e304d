/*
 * Switches the owning GameScreen to the achievements page from a button tap; the press is claimed
 * so that the later release reaches touchUp, where the bounds test decides.
 */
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
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            // Without true, scene2d would not deliver this touch's touchUp to the listener.
            return true;
        }

        @Override
        public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
        {
            // Cancelled touch focus is ignored.
            if(event.isTouchFocusCancel())
                return;
            // Coordinates are local to the actor, so a 100x50 region accepts (1, 49) but rejects
            // edge points such as (0, 10).
            if(x > 0.0F && x < AssetLoader.buttonRegions[5].getRegionWidth() && y > 0.0F && y < AssetLoader.buttonRegions[5].getRegionHeight())
                screen.setState(4);
        }

        AchievementsButtonListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
