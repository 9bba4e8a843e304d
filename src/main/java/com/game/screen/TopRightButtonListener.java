package com.game.screen;

/**
 * The HUD's pause button opens the pause dialog, as the BACK key does.
 */
final class TopRightButtonListener extends PlayTapListener
{
    TopRightButtonListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        screen.showPauseDialog();
    }
}
