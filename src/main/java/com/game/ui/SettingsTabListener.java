/*
 * Switches the screen's settings tab to this listener's tab when a touch both starts and ends on
 * that tab.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class SettingsTabListener extends InputListener {

    final SettingsTab tab;

    SettingsTabListener(SettingsTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, which scene2d requires before it delivers touchUp to
        // this listener.
        return true;
    }

    /**
     * The rows of tab 0 come back without the slide that setState gives them.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // A release dragged off the tab cancels the switch.
        if (x > 0 && x < tab.getWidth() && y > 0 && y < tab.getHeight()) {
            tab.owner.setSettingsTab(tab.index, false);
        }
    }
}
