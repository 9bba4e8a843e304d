package com.game.screen;

import com.game.app.core.AssetLoader;

/**
 * The close button of the order overlay answers as a refused purchase (-2), which render turns
 * into closing the overlay, or into the diamond shop while the gift offer is pending. Declining
 * the revive (8) sets reviveDeclined, so that the dead hero ends the level instead of being offered it
 * again. The pictures a dialog below 6 loaded are freed.
 */
final class BuyButtonListener extends PlayTapListener
{
    final int index;

    BuyButtonListener(ShopScreen screen, int index)
    {
        super(screen);
        this.index = index;
    }

    @Override
    void tapped()
    {
        if (index == 8)
        {
            screen.reviveDeclined = true;
        }
        if (index < 6)
        {
            screen.disposeBuyIcons();
            screen.buyIcons = null;
        }
        AssetLoader.mOrderId = -2;
    }
}
