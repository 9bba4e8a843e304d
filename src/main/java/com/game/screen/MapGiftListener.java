package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.ui.LabelButton;

/**
 * The gift button of the map (state 1); the level pager's works the same. It shows only while
 * hero 2 is not owned, and a release inside the button opens buy dialog 5, the hero 2 pack.
 */
class MapGiftListener extends InputListener {
    final GameScreen owner;
    private final LabelButton giftButton;

    MapGiftListener(GameScreen owner, LabelButton giftButton) {
        this.owner = owner;
        this.giftButton = giftButton;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (event.isTouchFocusCancel()) {
            return;
        }
        if (x > 0.0F && x < this.giftButton.getWidth() && y > 0.0F && y < this.giftButton.getHeight()) {
            this.owner.showBuy(5);
        }
    }
}
