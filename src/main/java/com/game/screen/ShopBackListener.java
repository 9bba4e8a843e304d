/*
 * Hides the shop overlay when its back button is released over it. The hit test uses a fixed size
 * rather than the actor's own.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * Closes panels when a release lands inside a fixed 160 by 65 area.
     */
    final class ShopBackListener extends InputListener {

        final GameScreen screen;

        @Override
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            return true;
        }

        @Override
        public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
        {
            // Cancelled touch focus is ignored.
            if(event.isTouchFocusCancel())
                return;
            // The 160 by 65 box is in the listener actor's local coordinates, so a release at x
            // 170 does nothing even if the actor is wider.
            if(x > 0.0F && x < 160F && y > 0.0F && y < 65F)
                screen.hideOverlay();
        }

        ShopBackListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
