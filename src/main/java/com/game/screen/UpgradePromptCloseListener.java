package com.game.screen;

/**
 * The close button of the upgrade prompt: it works as the reward deal's, closing the overlay.
 */
final class UpgradePromptCloseListener extends CardCloseListener {

    UpgradePromptCloseListener(GameScreen owner) {
        super(owner);
    }
}
