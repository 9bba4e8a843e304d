package com.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

/**
 * The buy dialog of showBuy, with the price of its target. Targets below 6 draw the images
 * showBuy loaded: the panel buy0, the middle image buyRegions[1] and, around it, sparkles of
 * buyRegions[2]. Targets 6 and up are text in the dialog frame.
 */
final class BuyPanel extends Actor {
    final GameScreen owner;
    private final int target;

    BuyPanel(GameScreen owner, int target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        if (this.target < 6) {
            batch.draw(this.owner.buyRegions[0], this.getX(), this.getY());
            float centerX = this.getX() + this.owner.buyRegions[0].getRegionWidth() / 2;
            float centerY = this.getY() + this.owner.buyRegions[0].getRegionHeight() / 2 + 40.0F;
            batch.draw(this.owner.buyRegions[1], centerX - this.owner.buyRegions[1].getRegionWidth() / 2,
                    centerY - this.owner.buyRegions[1].getRegionHeight() / 2);
            this.owner.drawSparkles(batch, centerX, centerY);
            // The price sits above the buy button, which showBuy places at y 212.
            AssetLoader.drawPrice(batch, this.target, centerX - 25.0F, this.getY() + 125.0F);
        } else {
            // The frame spans the confirm button (y 390) and the close button (y 503).
            this.owner.drawFrame(batch, this.getX(), this.getY(), 420, 240);
            AssetLoader.setFontScale(20.0F);
            AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
            switch (this.target) {
                // 9 is the only target of 6 and up that the menu opens: stamina.
                case 9:
                    AssetLoader.drawTextAligned(batch, "是否购买体力？", this.getX() + 210.0F,
                            this.getY() + 170.0F, HAlignment.CENTER);
                    break;
                default:
                    break;
            }
            AssetLoader.drawPrice(batch, this.target, this.getX() + 185.0F, this.getY() + 130.0F);
        }
        AssetLoader.setFontScale(0.0F);
    }
}
