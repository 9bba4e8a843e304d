package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Frame of the diamond shop, behind its scrolling rows and its two buttons, with the diamonds
 * owned above it.
 */
final class GiftPanelActor extends Actor
{
    final ShopScreen screen;

    GiftPanelActor(ShopScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        screen.drawBackdrop(batch, getX(), getY());
        AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
        AssetLoader.setFontScale(22F);
        AssetLoader.drawTextAligned(batch, "钻石 " + GameData.money, getX() + 225F, getY() + 430F, BitmapFont.HAlignment.CENTER);
        AssetLoader.setFontScale(0);
    }
}
