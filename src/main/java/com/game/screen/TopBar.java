/*
 * Draws the menu's top bar: the side borders, the bar itself, two buttons with animated effect
 * sprites, the stamina count with its refill countdown, the money count and, when enabled, a debug
 * line. The button images, sprites and texts all take their positions from the owner's
 * leftButtonX, rightButtonX and buttonOffsetY, so changing those moves each button together with
 * its text.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;

final class TopBar extends Actor {
    final GameScreen owner;

    TopBar(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        batch.draw(AssetLoader.menuRegions[12], 0.0F, this.getY() - 736.0F);
        // The region is flipped in place to mirror it for the right border and flipped back at
        // once, so its next use starts unmirrored.
        AssetLoader.menuRegions[12].flip(true, false);
        batch.draw(AssetLoader.menuRegions[12], AssetLoader.screenWidth - 38, this.getY() - 736.0F);
        AssetLoader.menuRegions[12].flip(true, false);
        batch.draw(AssetLoader.menuRegions[10], 0.0F, this.getY());
        batch.draw(AssetLoader.menuRegions[5], this.owner.leftButtonX - 2, this.getY() + this.owner.buttonOffsetY);
        // The sprite is centred vertically on the button using the height of menuRegions[8], a
        // region this method never draws.
        AssetLoader.effectSprites[3].setPosition(this.owner.leftButtonX + 13, this.getY() + this.owner.buttonOffsetY +
                AssetLoader.menuRegions[5].getRegionHeight() / 2 - AssetLoader.menuRegions[8].getRegionHeight() / 2 - 2.0F);
        AssetLoader.effectSprites[3].act(Gdx.graphics.getDeltaTime());
        AssetLoader.effectSprites[3].draw(batch, Gdx.graphics.getDeltaTime());
        batch.draw(AssetLoader.menuRegions[5], this.owner.rightButtonX, this.getY() + this.owner.buttonOffsetY);
        AssetLoader.effectSprites[4].setPosition(this.owner.rightButtonX + 15 + 12, this.getY() + this.owner.buttonOffsetY +
                AssetLoader.menuRegions[5].getRegionHeight() / 2 - AssetLoader.menuRegions[9].getRegionHeight() / 2 - 2.0F + 12.0F);
        AssetLoader.effectSprites[4].act(Gdx.graphics.getDeltaTime());
        AssetLoader.effectSprites[4].draw(batch, Gdx.graphics.getDeltaTime());
        AssetLoader.setFontScale(14.0F);
        AssetLoader.setFontColor(Color.WHITE);
        // The "current/max" text is right-aligned at leftButtonX + 126, so it grows leftward. On
        // the same line, the countdown starts at leftButtonX + 50.
        AssetLoader.drawTextAligned(batch, GameData.tili + "/" + GameData.tiliMax, this.owner.leftButtonX + 126,
                this.getY() + this.owner.buttonOffsetY + 28.0F, HAlignment.RIGHT);
        // The countdown appears only while stamina is below its cap. Yellow is set just for it,
        // and white is restored right after.
        if (GameData.tili < GameData.tiliMax) {
            AssetLoader.setFontColorRgb(1.0F, 1.0F, 0.0F);
            AssetLoader.drawText(batch, GameData.formatTiliCountdown(), this.owner.leftButtonX + 50,
                    this.getY() + this.owner.buttonOffsetY + 28.0F);
            AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
        }

        AssetLoader.setFontColor(Color.WHITE);
        AssetLoader.drawTextAligned(batch, "" + GameData.money, this.owner.rightButtonX + 126,
                this.getY() + this.owner.buttonOffsetY + 28.0F, HAlignment.RIGHT);
        // Debug overlay with frame rate and heap usage
        if (AssetLoader.showDebugInfo) {
            AssetLoader.setFontColorRgb(1.0F, 0.0F, 0.0F);
            // Each heap size in bytes is multiplied by 10, shifted right by 20 (dividing by
            // 1,048,576 and truncating), then divided by 10.0. For example, 52,428,800 bytes gives
            // 524,288,000, then 500, then 50.0 MB, which is megabytes to one decimal.
            AssetLoader.drawText(batch, "F:" + Gdx.graphics.getFramesPerSecond() + "--J:" + (Gdx.app.getJavaHeap() * 10L >> 20) / 10.0F +
                    " MB--N:" + (Gdx.app.getNativeHeap() * 10L >> 20) / 10.0F + " MB", 20.0F, AssetLoader.screenHeight - 30);
        }
    }
}
