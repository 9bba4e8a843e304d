/*
 * Its tapped hook asks the owning ShopScreen to open the buy dialog for order 10.
 */
package com.game.screen;

/**
 * "补给护盾" offers five shields (order 10).
 */
final class SupplyShieldListener extends PlayTapListener
{
    SupplyShieldListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        screen.showBuyDialog(10);
    }
}
