package com.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

/**
 * The labels of settings tab 0: the sound and the music row share one image (settingRegions[10])
 * and get their names here, left of their checkboxes.
 */
final class SettingsInfo extends Actor {
    final GameScreen owner;

    SettingsInfo(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        AssetLoader.setFontScale(24.0F);
        AssetLoader.setFontColorRgb(1.0F, 1.0F, 1.0F);
        // Each label is centred on its row's height: rows at screenHeight - 334 (sound) and - 430
        // (music), checkboxes at x 315.
        float soundY = this.getY() + (AssetLoader.screenHeight - 334)
                + AssetLoader.settingRegions[10].getRegionHeight() / 2 + 12.0F;
        float musicY = this.getY() + (AssetLoader.screenHeight - 430)
                + AssetLoader.settingRegions[10].getRegionHeight() / 2 + 12.0F;
        AssetLoader.drawTextAligned(batch, "音效", 153.0F, soundY, HAlignment.LEFT);
        AssetLoader.drawTextAligned(batch, "音乐", 153.0F, musicY, HAlignment.LEFT);
        AssetLoader.setFontScale(0.0F);
    }
}
