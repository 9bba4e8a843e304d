package com.game.screen;

/**
 * "返回菜单" gives up the level and goes back to the main menu.
 */
final class BackToMenuListener extends PlayTapListener
{
    BackToMenuListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        screen.exitToScreen(0);
    }
}
