package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class RewardCardListener extends InputListener {

    private final RewardCard card;

    RewardCardListener(RewardCard card) {
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    /**
     * Only a card still face down can be flipped; flipCard itself lets only the first one of a
     * deal through.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!card.intro && card.reward == 0 && x > 0 && x < card.getWidth() && y > 0 && y < card.getHeight()) {
            card.owner.flipCard(card.index, -1);
        }
    }
}
