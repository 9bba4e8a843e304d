package com.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.app.core.AssetLoader;
import com.game.screen.GameScreen;

/**
 * One of the settings page tabs. The tab whose index is the screen's panel mode shows its down
 * image; a tap makes it the panel mode.
 */
public final class SettingsTab extends ImageButton {

    GameScreen owner;
    int index;
    TextureRegion upRegion;
    TextureRegion downRegion;
    String label;

    public SettingsTab(GameScreen owner, int index, TextureRegion upRegion, TextureRegion downRegion, String label) {
        super(new TextureRegionDrawable(upRegion), new TextureRegionDrawable(downRegion));
        this.owner = owner;
        this.index = index;
        this.upRegion = upRegion;
        this.downRegion = downRegion;
        this.label = label;
        this.addListener(new SettingsTabListener(this));
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (owner.getSettingsTab() == index) {
            AssetLoader.setFontColorRgb(0, 255 / 255f, 255 / 255f);
            batch.draw(downRegion, this.getX(), this.getY());
        } else {
            AssetLoader.setFontColorRgb(32 / 255f, 255 / 255f, 0);
            batch.draw(upRegion, this.getX(), this.getY());
        }
        AssetLoader.setFontScale(21);
        // Centred like SoundButton's label, on the up image's height above the bottom 19 px.
        AssetLoader.drawTextAligned(batch, label, this.getX() + this.getWidth() / 2f,
                this.getY() + 19f + (upRegion.getRegionHeight() - 19) / 2, HAlignment.CENTER);
        AssetLoader.setFontScale(0);
    }
}
