/*
 * Feeds paid results 2, 4, 6, 7 and 12 into AssetLoader.mOrderId one after another on the same
 * screen and checks what each one grants, so the money checks build on each other and the order of
 * calls matters.
 */
package com.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import org.junit.Test;

/** What GameScreen.render does with a paid result the platform leaves in AssetLoader.mOrderId. */
public class PurchaseResultTest {

    /**
     * One frame must both handle the result and reset mOrderId to -1, so no result is handled
     * twice.
     */
    private static void answer(int orderId) {
        AssetLoader.mOrderId = orderId;
        GdxTestSupport.frames(1);
        assertEquals(-1, AssetLoader.mOrderId);
    }

    @Test
    public void paidResultsGrantTheirPackOnce() {
        GdxTestSupport.reset();
        GameScreen screen = GdxTestSupport.open(0);
        answer(2);
        // A further frame must not pay again: 15 * 500 + 2 * 15 * 50 = 7500 + 1500 = 9000.
        GdxTestSupport.frames(1);
        assertEquals(15 * 500 + 2 * 15 * 50, GameData.money);

        answer(4);
        assertEquals(1, GameData.rankTable[1][0]);
        assertEquals(1, screen.selectedHero);

        answer(6);
        assertEquals(1, GameData.rankTable[2][0]);
        assertEquals(150, GameData.tiliMax);
        assertEquals(150, GameData.tili);

        // Without this flag set beforehand, result 7 clearing the stamina prompt could not be
        // observed.
        screen.staminaPending = true;
        answer(7);
        assertEquals(9000 + 19500, GameData.money);
        assertFalse(screen.staminaPending);
        assertTrue(screen.overlayVisible);
        assertEquals(9, screen.buyTarget);

        answer(12);
        assertEquals(9000 + 19500 + 200, GameData.money);
        assertTrue(GameData.bonusClaimed);
    }
}
