/*
 * Starts the level from the info panel's start button. touchDown claims the touch, and touchUp
 * acts only on a release that was not cancelled and lies inside the button.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * Calls startLevel when a touch is released strictly inside levelInfoStart's width and height.
     */
    final class LevelInfoStartListener extends InputListener {

        final GameScreen screen;

        @Override
        public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j)
        {
            // Returning true makes this listener receive the matching touchUp.
            return true;
        }

        @Override
        public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j)
        {
            // A release whose touch focus was cancelled starts nothing.
            if(inputevent.isTouchFocusCancel())
                return;
            if(f > 0.0F && f < screen.levelInfoStart.getWidth() && f1 > 0.0F && f1 < screen.levelInfoStart.getHeight())
                screen.startLevel();
        }

        LevelInfoStartListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
