package com.game.screen;

/**
 * The back button of the settings page (state 6): it works as the achievements page's, back to the menu (state 0).
 */
final class SettingsBackListener extends AchievementsBackListener {

    SettingsBackListener(GameScreen owner) {
        super(owner);
    }
}
