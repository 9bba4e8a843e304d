package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * Closes panels when a release lands inside a fixed 160 by 65 area.
     */
    final class ShopBackListener extends InputListener {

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
            if(f > 0.0F && f < 160F && f1 > 0.0F && f1 < 65F)
                screen.hideOverlay();
        }

        ShopBackListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
