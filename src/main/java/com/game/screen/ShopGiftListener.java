/*
 * Opens the gift offer from the shop when its button is released strictly inside a fixed 160 by 65
 * area in local coordinates.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ShopGiftListener
        extends InputListener {
    final GameScreen owner;

    ShopGiftListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // A cancelled touch stops here, so only a real release can show the offer.
        if (inputEvent.isTouchFocusCancel())
            return;
        if (x > 0.0F && x < 160.0F && y > 0.0F && y < 65.0F) {
            this.owner.showGiftOffer();
        }
    }
}
