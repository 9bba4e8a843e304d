package com.game.screen;

import com.game.ui.LabelButton;

/**
 * The gift button of the level pager (state 2): it works as the map's.
 */
final class PagerGiftListener extends MapGiftListener {

    PagerGiftListener(GameScreen owner, LabelButton giftButton) {
        super(owner, giftButton);
    }
}
