/*
 * Its tapped hook asks the owning ShopScreen to open the buy dialog for order 9.
 */
package com.game.screen;

/**
 * "补给核弹" offers five bombs (order 9).
 */
final class SupplyBombListener extends PlayTapListener
{
    SupplyBombListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        screen.showBuyDialog(9);
    }
}
