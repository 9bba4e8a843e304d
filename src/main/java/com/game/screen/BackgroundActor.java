package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.data.Difficulty;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The title card shown before play, the only thing render draws while titleProgress is below 100. Each
 * draw raises titleProgress by 2, so it stays for 50 frames; then the HUD goes up and the start
 * countdown (phase 1) runs over the field.
 */
final class BackgroundActor extends Actor
{
    final ShopScreen screen;

    BackgroundActor(ShopScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        batch.draw(AssetLoader.backgroundRegion, getX(), getY(), getWidth(), getHeight());
        AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
        AssetLoader.setFontScale(30F);
        // Story levels show their name, boss levels (level 4 * chapter) the boss, endless play its title.
        String title;
        if (AssetLoader.gameMode == 0)
        {
            title = Difficulty.instance.upgradeTable.levelInfo[AssetLoader.level - 1][1];
        }
        else if (AssetLoader.gameMode == 1)
        {
            title = Difficulty.instance.upgradeTable.enemyThemes[AssetLoader.level / 4 + 9][6];
        }
        else
        {
            title = "无尽模式";
        }
        AssetLoader.drawTextAligned(batch, title, getWidth() / 2, getHeight() / 2 + 40, BitmapFont.HAlignment.CENTER);
        AssetLoader.setFontScale(0);
        screen.titleProgress += 2;
        if (screen.titleProgress >= 100)
        {
            screen.addHudControls();
            screen.startCountdown();
            screen.phase = 1;
        }
    }
}
