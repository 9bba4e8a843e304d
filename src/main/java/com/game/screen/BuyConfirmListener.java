package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.MainGame;

/**
 * The buy button of a buy dialog. It only asks the platform for the purchase of the target; the
 * answer arrives in AssetLoader.mOrderId, which GameScreen.render applies (-2: closed).
 */
final class BuyConfirmListener extends InputListener {
    final GameScreen owner;
    private final int target;

    BuyConfirmListener(GameScreen owner, int target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (MainGame.toolkit != null) {
            MainGame.toolkit.onPress(this.target);
        }
    }
}
