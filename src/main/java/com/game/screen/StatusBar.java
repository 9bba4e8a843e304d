/*
 * Draws a bar strip at the actor's y, with up to three optional pieces chosen once at
 * construction: one against the right edge, one centred and one against the left edge.
 */
package com.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

final class StatusBar extends Actor {
    final GameScreen owner;
    private final boolean showRight;
    private final boolean showCenter;
    private final boolean showLeft;

    StatusBar(GameScreen owner, boolean showRight, boolean showCenter, boolean showLeft) {
        this.owner = owner;
        this.showRight = showRight;
        this.showCenter = showCenter;
        this.showLeft = showLeft;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The colour is reset to opaque white so that a tint or alpha left on the batch does not
        // carry into the bar; parentAlpha is never applied.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        batch.draw(AssetLoader.menuRegions[11], 0.0F, this.getY());
        if (this.showRight) {
            batch.draw(AssetLoader.menuRegions[13],
                    AssetLoader.screenWidth - AssetLoader.menuRegions[13].getRegionWidth(), this.getY());
        }
        if (this.showCenter) {
            // The piece is centred by integer halves; a width of 101 on a 480-wide screen places
            // it at 240 - 50 = 190.
            batch.draw(AssetLoader.menuRegions[14],
                    AssetLoader.screenWidth / 2 - AssetLoader.menuRegions[14].getRegionWidth() / 2,
                    this.getY());
        }
        if (this.showLeft) {
            batch.draw(AssetLoader.menuRegions[15], 0.0F, this.getY());
        }
    }
}
