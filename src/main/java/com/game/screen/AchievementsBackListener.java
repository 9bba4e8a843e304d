package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The back button of the achievements page (state 4): a release strictly inside the size of buttonRegions[5]
 * returns to the menu (state 0).
 */
class AchievementsBackListener extends InputListener {
    final GameScreen owner;

    AchievementsBackListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (event.isTouchFocusCancel()) {
            return;
        }
        if (x > 0.0F && x < AssetLoader.buttonRegions[5].getRegionWidth() && y > 0.0F
                && y < AssetLoader.buttonRegions[5].getRegionHeight()) {
            this.owner.setState(0);
        }
    }
}
