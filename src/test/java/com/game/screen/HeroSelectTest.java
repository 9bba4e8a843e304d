/*
 * Checks hero choice on the menu: drawing the hero pages leaves batch alpha at 1, the arrow moves
 * from hero 0 to 1 and stores it as current, and the upper mode button on a hero not owned opens
 * its buy dialog, which the desktop callback answers unpaid. The menu is back at state 0 with the
 * hero still not owned.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import org.junit.Test;

public class HeroSelectTest {

    @Test
    public void arrowSelectsNextHeroAndAnUnownedHeroOpensItsBuyDialogWhichTheStandInAnswersUnpaid() {
        GdxTestSupport.reset();
        GameScreen screen = GdxTestSupport.open(0);
        assertEquals(0, screen.selectedHero);
        // the pulsing highlight of the hero pages leaves the batch opaque for what comes next
        Batch batch = screen.mainStage.getSpriteBatch();
        batch.begin();
        screen.heroInfo.draw(batch, 1);
        batch.end();
        assertEquals(1, batch.getColor().a, 0.01);

        // The arrow at index 1 advances the selection from hero 0 to hero 1.
        tap(screen.heroArrows[1]);
        frames(20);
        assertEquals(1, screen.selectedHero);
        assertEquals(1, GameData.currentHero);

        // Hero 1 is not owned after reset (rankTable[1][0] is 0), so this button opens the buy
        // overlay for target 1 instead of starting a level.
        tap(find(screen.mainStage.getRoot(), UpperModeButtonListener.class));
        assertTrue(screen.overlayVisible);
        assertEquals(1, screen.buyTarget);
        frames(20);

        // the desktop stand-in answers every purchase unpaid
        tap(find(screen.overlayStage.getRoot(), BuyConfirmListener.class));
        // The unpaid answer is -2 in mOrderId; the next frame takes it and closes the overlay.
        assertEquals(-2, AssetLoader.mOrderId);
        frames(1);
        assertFalse(screen.overlayVisible);
        assertEquals(0, GameData.rankTable[1][0]);
        assertEquals(0, screen.state);
    }
}
