package com.game.screen;

/**
 * "礼包" in the diamond shop offers the gift pack again, as the pending offer does.
 */
final class GiftClickListener extends PlayTapListener
{
    GiftClickListener(ShopScreen screen)
    {
        super(screen);
    }

    @Override
    void tapped()
    {
        screen.showBuyDialog(4);
        screen.shopAfterGift = true;
    }
}
