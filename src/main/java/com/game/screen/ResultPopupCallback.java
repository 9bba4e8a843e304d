/*
 * Runnable that opens the owning screen's card flip, but only when a bonus is available, the game
 * mode is 0 and the score is above zero.
 */
package com.game.screen;

import com.game.app.core.AssetLoader;

final class ResultPopupCallback implements Runnable {
    final ResultPanel owner;

    ResultPopupCallback(ResultPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.bonusAvailable && AssetLoader.gameMode == 0 && AssetLoader.score > 0) {
            this.owner.owner.showCardFlip();
        }
    }
}
