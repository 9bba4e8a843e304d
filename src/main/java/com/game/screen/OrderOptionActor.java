/*
 * Draws one offer of the order overlay at the actor's position, using either the picture layout or
 * the text layout depending on the index. After drawing, it sets the font scale back to 0, as the
 * other text-drawing actors here do.
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The offer of the order overlay. Below 6 it is the picture set showBuyDialog loaded (panel,
 * picture, sparkles); from 6 on, which loads none, a frame with the revive (8), bomb (9) or shield
 * (10) text. Both show the price of the index.
 */
final class OrderOptionActor extends Actor
{
    final ShopScreen screen;
    final int index;

    OrderOptionActor(ShopScreen screen, int index)
    {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        if (index < 6)
        {
            batch.draw(screen.buyIcons[0], getX(), getY());
            // The picture is centred across the panel and sits 60 below the panel's top edge. For
            // example, with a 400-wide panel and a 200-wide picture, it starts 100 in from the
            // left.
            float pictureX = getX() + (screen.buyIcons[0].getRegionWidth() - screen.buyIcons[1].getRegionWidth()) / 2;
            float pictureY = getY() + screen.buyIcons[0].getRegionHeight() - screen.buyIcons[1].getRegionHeight() - 60F;
            batch.draw(screen.buyIcons[1], pictureX, pictureY);
            // The sparkles are centred on the picture, so they depend on pictureX and pictureY
            // having been computed first.
            screen.drawSparkles(batch, pictureX + screen.buyIcons[1].getRegionWidth() / 2, pictureY + screen.buyIcons[1].getRegionHeight() / 2);
            AssetLoader.drawPrice(batch, index, getX() + screen.buyIcons[0].getRegionWidth() / 2 - 20F, getY() + 110F);
        }
        else
        {
            // No picture set is loaded for these indices, so the frame comes from drawBackdrop
            // instead of buyIcons.
            screen.drawBackdrop(batch, getX(), getY());
            String text;
            if (index == 8)
            {
                text = "原地满血复活";
            }
            else if (index == 9)
            {
                text = "获得5个核弹";
            }
            else
            {
                // Any index from 6 on that is not 8 or 9 lands here, including 6 and 7.
                text = "获得5个护盾";
            }
            AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
            AssetLoader.setFontScale(24F);
            AssetLoader.drawTextAligned(batch, text, getX() + 225F, getY() + 270F, BitmapFont.HAlignment.CENTER);
            AssetLoader.drawPrice(batch, index, getX() + 205F, getY() + 210F);
        }
        AssetLoader.setFontScale(0);
    }
}
