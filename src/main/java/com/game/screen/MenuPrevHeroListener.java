package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The previous-hero arrow of the menu (state 0); the upgrade view's arrow works the same. HeroInfo
 * turns to the previous page.
 */
class MenuPrevHeroListener extends InputListener {
    final GameScreen owner;

    MenuPrevHeroListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Any release turns the page; HeroInfo ignores it while a page turn is running.
        this.owner.heroInfo.requestPrevious();
    }
}
