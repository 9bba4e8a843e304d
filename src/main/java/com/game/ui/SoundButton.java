/*
 * Draws a sound toggle from one of two regions, chosen by GameData.musicOn, with a centred label
 * over it. SoundButtonListener, attached in the constructor, flips the setting, and the next draw
 * picks it up.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;

public final class SoundButton extends ImageButton {

    TextureRegion onRegion;
    TextureRegion offRegion;
    
    public SoundButton(TextureRegion onRegion, TextureRegion offRegion) {
        super(new TextureRegionDrawable(onRegion), new TextureRegionDrawable(offRegion));
        this.onRegion = onRegion;
        this.offRegion = offRegion;
        this.addListener(new SoundButtonListener(this));
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (!GameData.musicOn) {
		// 需要画offRegion
        	AssetLoader.setFontColorRgb(32/255f,255/255f,0);
		batch.draw(offRegion, this.getX(), this.getY());
    		}else {
    			// 需要画onRegion
        	AssetLoader.setFontColorRgb(0,255/255f,255/255f);
		batch.draw(onRegion, this.getX(), this.getY());
    		}
	AssetLoader.setFontScale(21);
	// The label is centred horizontally and placed 19 plus half of the region height less 19 above
	// the button's y, so a 59-pixel region puts it 39 up.
	AssetLoader.drawTextAligned(batch, GameData.musicOn?"声音开":"声音关", this.getX() + this.getWidth() / 2f,this.getY() + 19f + (offRegion.getRegionHeight()-19)/2, HAlignment.CENTER);
	AssetLoader.setFontScale(0);
	}
}
