package com.game.screen;

import com.game.app.core.GameData;

/**
 * The HUD's shield button raises a shield, or offers five more (order 10) when none is left.
 */
final class BottomRightButtonListener extends PlayTapListener
{
    BottomRightButtonListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        if (GameData.shields > 0)
        {
            GameData.shields--;
            screen.world.useShield();
        }
        else
        {
            screen.showBuyDialog(10);
        }
    }
}
