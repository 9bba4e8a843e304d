/*
 * Draws the achievements page's chrome: a side strip at each edge, the framed panel, the gem count
 * box and a header picture. Every y follows the actor's own y, so moving the actor moves the whole
 * page.
 */
package com.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;

final class AchievementsFrame extends Actor {
    final GameScreen owner;

    AchievementsFrame(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Anchored below the screen top by the height of menuRegions[10], then 736 px further down.
        batch.draw(AssetLoader.menuRegions[12], 0.0F,
                this.getY() + (float) AssetLoader.screenHeight -
                        (float) AssetLoader.menuRegions[10].getRegionHeight() - 736.0F);
        // The right-hand strip is the same shared region mirrored; it sits 38 px in from the right
        // edge.
        AssetLoader.menuRegions[12].flip(true, false);
        batch.draw(AssetLoader.menuRegions[12], (float) (AssetLoader.screenWidth - 38),
                this.getY() + (float) AssetLoader.screenHeight -
                        (float) AssetLoader.menuRegions[10].getRegionHeight() - 736.0F);
        // Flips the shared region back, so later draws of menuRegions[12] see it unmirrored.
        AssetLoader.menuRegions[12].flip(true, false);
        this.owner.drawFrame(batch, 15.0F, 110.0F + this.getY(), 450, 515);
        batch.draw(AssetLoader.achievementRegions[5], this.getX() + 347.0F - 170.0F, this.getY() + 630.0F - 65.0F);
        batch.draw(AssetLoader.menuRegions[9], this.getX() + 357.0F - 170.0F, this.getY() + 637.0F - 65.0F);
        AssetLoader.setFontScale(18.0F);
        AssetLoader.setFontColorRgb(1.0F, 0.9411765F, 0.0F);
        // Centred at x 250 (420 - 170) and y 590 in the actor's space, inside the box drawn just
        // above.
        AssetLoader.drawTextAligned(batch, "" + GameData.money,
                this.getX() + 420.0F - 170.0F, this.getY() + 655.0F - 65.0F, HAlignment.CENTER);
        batch.draw(AssetLoader.achievementRegions[4], (float) (AssetLoader.screenWidth / 2 - 32), this.getY() + 703.0F);
    }
}
