/*
 * Hides the control panel of the owning GameScreen when a press on the actor this listener is
 * attached to is released.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    final class DialogHideListener extends InputListener {

        final GameScreen screen;

        @Override
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            // Returning true claims the press, because scene2d only sends touchUp to a listener
            // whose touchDown returned true; with false, hide would never run.
            return true;
        }

        @Override
        public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
        {
            screen.controlPanel.hide();
        }

        DialogHideListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
