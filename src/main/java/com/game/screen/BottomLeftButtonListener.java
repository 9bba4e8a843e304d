package com.game.screen;

import com.game.app.core.GameData;

/**
 * The HUD's bomb button drops a bomb, or offers five more (order 9) when none is left.
 */
final class BottomLeftButtonListener extends PlayTapListener
{
    BottomLeftButtonListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        if (GameData.bombs > 0)
        {
            GameData.bombs--;
            screen.world.useBomb();
        }
        else
        {
            screen.showBuyDialog(9);
        }
    }
}
