package com.game.screen;

import com.game.app.MainGame;

/**
 * "立即购买" / "确认" of the order overlay starts the purchase through the platform, whose result
 * comes back in AssetLoader.mOrderId: dialog 4 buys the gift pack (order 7), the others their own
 * id. The supply overlays close first, as their results leave orderOpen alone.
 */
final class BuyClickListener extends PlayTapListener
{
    final int index;

    BuyClickListener(ShopScreen screen, int index)
    {
        super(screen);
        this.index = index;
    }

    @Override
    void tapped()
    {
        if (index == 9 || index == 10)
        {
            screen.orderOpen = false;
        }
        if (MainGame.toolkit != null)
        {
            MainGame.toolkit.onPress(index == 4 ? 7 : index);
        }
    }
}
