package com.game.screen;

/**
 * The next-hero arrow when the upgrade view (state 5) builds the arrows first; the arrows are shared with the menu, so it works as the menu's.
 */
final class UpgradeNextHeroListener extends MenuNextHeroListener {

    UpgradeNextHeroListener(GameScreen owner) {
        super(owner);
    }
}
