package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class AchievementRowListener extends InputListener {

    private final AchievementRow row;

    AchievementRowListener(AchievementRow row) {
        this.row = row;
    }

    /**
     * Only the claim button of a claimable row (state -1) is pressed.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (row.state == -1 && x > 296 && x < row.getWidth() && y > 0 && y < row.getHeight()) {
            row.selected = true;
        }
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (row.selected && !event.isTouchFocusCancel() && x > 296 && x < row.getWidth() && y > 0 && y < row.getHeight()) {
            row.claim();
        }
        // The selection is cleared on every release, inside or outside the button.
        row.selected = false;
    }
}
