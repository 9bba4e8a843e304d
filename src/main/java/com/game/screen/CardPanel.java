package com.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

/**
 * Backdrop of the reward deal: dims the screen and frames the 2 x 2 RewardCard grid (x 70 to 410,
 * y 300 to 620). Once the intro is over, the hint slides in from the left by hintOffsetX, which
 * showCardButtons sets to minus one screen width.
 */
final class CardPanel extends Actor {
    final GameScreen owner;

    CardPanel(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        // The frame spans the buy-all button (y 220) and the close button (y 650).
        this.owner.drawFrame(batch, this.getX(), this.getY(), 420, 500);
        if (!this.owner.cardsIntro) {
            AssetLoader.setFontScale(22.0F);
            AssetLoader.setFontColorRgb(1.0F, 1.0F, 0.0F);
            AssetLoader.drawTextAligned(batch, "选择一张卡牌", AssetLoader.screenWidth / 2 + this.owner.hintOffsetX,
                    this.getY() + 485.0F, HAlignment.CENTER);
            AssetLoader.setFontScale(0.0F);
            // 40 px a frame, so one screen width takes 12 frames.
            if (this.owner.hintOffsetX < 0) {
                this.owner.hintOffsetX += 40;
            }
        }
    }
}
