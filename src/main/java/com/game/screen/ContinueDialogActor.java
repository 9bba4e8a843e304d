package com.game.screen;

import com.game.app.core.AssetLoader;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Back of the pause dialog: the field darkened, and a frame with a title behind the five buttons
 * (y 230 to 530).
 */
final class ContinueDialogActor extends Actor
{
    final ShopScreen screen;

    ContinueDialogActor(ShopScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        batch.draw(AssetLoader.backgroundRegion, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        screen.drawBackdrop(batch, 15F, 190F);
        AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
        AssetLoader.setFontScale(26F);
        AssetLoader.drawTextAligned(batch, "游戏暂停", AssetLoader.screenWidth / 2, 570F, BitmapFont.HAlignment.CENTER);
        AssetLoader.setFontScale(0);
    }
}
