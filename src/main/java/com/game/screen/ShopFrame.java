package com.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

/**
 * Backdrop of the gem shop overlay: dims the menu and frames the shop list (x 45, y 250 to 540)
 * and its gift and back buttons at y 263.
 */
final class ShopFrame extends Actor {
    final GameScreen owner;

    ShopFrame(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The dimming covers the whole screen and does not follow the frame's slide.
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        this.owner.drawFrame(batch, 15.0F, this.getY() + 145.0F, 450, 400);
    }
}
