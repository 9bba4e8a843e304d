/*
 * Closes the diamond shop overlay when its return button is tapped, clearing the order flag and
 * the shop-after-gift flag together.
 */
package com.game.screen;

/**
 * "返回" closes the diamond shop.
 */
final class ReturnClickListener extends PlayTapListener
{
    ReturnClickListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        screen.orderOpen = false;
        screen.shopAfterGift = false;
    }
}
