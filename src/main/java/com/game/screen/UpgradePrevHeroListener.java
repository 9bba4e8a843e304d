package com.game.screen;

/**
 * The previous-hero arrow when the upgrade view (state 5) builds the arrows first; the arrows are shared with the menu, so it works as the menu's.
 */
final class UpgradePrevHeroListener extends MenuPrevHeroListener {

    UpgradePrevHeroListener(GameScreen owner) {
        super(owner);
    }
}
