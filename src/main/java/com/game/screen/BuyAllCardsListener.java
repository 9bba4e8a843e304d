package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The buy-all button of the reward deal. The first press deals the rest of the pool face up to
 * the cards not flipped; once the pool is empty, a press starts platform purchase 11, which
 * grants them.
 */
final class BuyAllCardsListener extends InputListener {
    final GameScreen owner;

    BuyAllCardsListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.flipCard(-1, this.owner.selectedCard);
    }
}
