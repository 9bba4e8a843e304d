package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The close button of the level info panel, which only the map (game mode 0) has.
 */
final class LevelInfoCloseListener extends InputListener {
    final GameScreen owner;

    LevelInfoCloseListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.closeLevelInfo();
    }
}
