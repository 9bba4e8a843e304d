package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Base of the play screen's button listeners: the press is taken, so that the release comes back
 * here, and a release over the button clicks and runs tapped.
 */
abstract class PlayTapListener extends InputListener
{
    final ShopScreen screen;

    PlayTapListener(ShopScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        Actor actor = event.getListenerActor();
        if (x >= 0 && y >= 0 && x < actor.getWidth() && y < actor.getHeight())
        {
            AssetLoader.playSound(3);
            tapped();
        }
    }

    abstract void tapped();
}
