package com.game.screen;

import com.game.app.core.AssetLoader;

/**
 * "继续游戏" closes the pause dialog. Play resumes after the short countdown, with the music and the
 * beam sound the pause stopped.
 */
final class ContinueClickListener extends PlayTapListener
{
    ContinueClickListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        screen.paused = false;
        screen.dialogOpen = false;
        screen.startCountdown();
        if (screen.world.hero.superMode || screen.world.hero.transformed)
        {
            AssetLoader.playMusic(2);
        }
        else
        {
            AssetLoader.playMusic(1);
        }
        // The beam is on exactly while the living hero is in super mode.
        if (screen.world.hero.superMode && !screen.world.isPlayerDead())
        {
            AssetLoader.playSound(4);
        }
    }
}
