/*
 * Handles the left top-bar button. touchDown accepts every touch so that scene2d later delivers
 * touchUp to this listener. The release, with no bounds or cancel check, opens one of two
 * GameScreen buy overlays, chosen by the first rank entry of hero 2.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.core.GameData;

final class TopBarLeftListener extends InputListener {
    final GameScreen owner;

    TopBarLeftListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Without hero 2 owned, the tap sets staminaPending and opens overlay 5; otherwise it
        // opens overlay 9.
        if (GameData.rankTable[2][0] <= 0) {
            this.owner.staminaPending = true;
            this.owner.showBuy(5);
        } else {
            this.owner.showBuy(9);
        }
    }
}
