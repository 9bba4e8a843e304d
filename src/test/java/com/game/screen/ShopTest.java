/*
 * Opens the gem shop from the top bar and taps a row to buy. The desktop GameCallback answers
 * every purchase with mOrderId -2, so both tests check that such an answer grants no gems and
 * leaves the shop overlay open. The second test first opens the gift's buy dialog from the lower
 * mode and closes it with its own button, so the shop's later refused buy must not close the shop.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.ui.ShopRow;
import org.junit.Test;

public class ShopTest {

    @Test
    public void gemPlusOpensTheShopRowsWhosePurchaseTheStandInAnswersUnpaid() {
        GdxTestSupport.reset();
        GameScreen screen = GdxTestSupport.open(0);
        tap(find(screen.mainStage.getRoot(), TopBarRightListener.class));
        frames(40);
        assertTrue(screen.overlayVisible);
        Actor row = find(screen.overlayStage.getRoot(), ShopRow.class);
        assertEquals(AssetLoader.gemPacks.length - 1, row.getParent().getChildren().size);

        // The tap at (350, 35) inside the row starts the purchase, and -2 is already set before
        // any frame runs.
        tap(row, 350, 35);
        assertEquals(-2, AssetLoader.mOrderId);
        frames(1);
        assertEquals(0, GameData.money);
        assertTrue(screen.overlayVisible);

        tap(find(screen.overlayStage.getRoot(), ShopBackListener.class), 80, 30);
        assertFalse(screen.overlayVisible);
    }

    @Test
    public void aBuyDialogClosedByItsButtonLeavesNoTargetToCloseTheShopOnARefusedBuy() {
        GdxTestSupport.reset();
        GameData.counters[0] = 8;
        GameScreen screen = GdxTestSupport.open(0);
        tap(find(screen.mainStage.getRoot(), LowerModeButtonListener.class));
        frames(20);
        tap(find(screen.mainStage.getRoot(), PagerGiftListener.class));
        frames(20);
        tap(find(screen.overlayStage.getRoot(), BuyCloseListener.class));
        assertFalse(screen.overlayVisible);

        tap(find(screen.mainStage.getRoot(), TopBarRightListener.class));
        frames(40);
        tap(find(screen.overlayStage.getRoot(), ShopRow.class), 350, 35);
        frames(1);
        // Had the closed buy dialog left its target behind, this refused buy would have closed the
        // shop.
        assertTrue(screen.overlayVisible);
    }
}
