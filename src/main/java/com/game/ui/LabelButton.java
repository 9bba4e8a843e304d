/*
 * Draws a two-state image button topped either by a centred text label coloured by its type or,
 * for type 4, by a pulsing badge. The id given to the constructor sets both the type and the
 * button's up and down regions.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.app.core.AssetLoader;

public final class LabelButton extends ImageButton {

	int type;//为4时画缩放的徽章，其余画文字
	float labelOffset;
    float textHeight;
    String label;
    float scale=1;
    int pulseDirection;//缩放方向：0缩小，1放大
    int pressOffset=0;
    public LabelButton(String label, int id, float labelOffset) {
    // Regions come in up/down pairs from index 3, so id 2 uses regions 7 and 8.
    super(new TextureRegionDrawable(AssetLoader.buttonRegions[3+id*2]),new TextureRegionDrawable(AssetLoader.buttonRegions[3+id*2+1]));
    this.label= label;
    type = id;
    this.labelOffset = labelOffset;
    this.textHeight=AssetLoader.buttonRegions[3+id*2].getRegionHeight();
	}
    
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
                
        // Reset on each draw, so only a pressed type 0 button shifts its text.
        pressOffset = 0;
        AssetLoader.setFontScale(labelOffset);
    switch(type){
        case 0:
        	AssetLoader.setFontColorRgb(1/255f, 45/255f, 104/255f);
        	//按下时文字下移
        	if(this.isPressed())
    		pressOffset=-5;  
        	break;
        case 1:
        	AssetLoader.setFontColorRgb(7/255f, 93/255f, 29/255f);
        	break;
        case 2:
        	AssetLoader.setFontColorRgb(32/255f, 255/255f, 0/255f);
            break;
        case 3:
            AssetLoader.setFontColorRgb(0,255/255f,255/255f);
            break;
        case 6:
            AssetLoader.setFontColorRgb(255/255f,255/255f,0/255f);
            break;
        case 7:
            AssetLoader.setFontColorRgb(32/255f, 255/255f, 00/255f);
            break;
        default:
            AssetLoader.setFontColorRgb(0.4f,0.2f, 0);
            break;
        
        }
        if(type==4){
           // The badge is centred on the button's bottom edge with its origin at its own centre,
           // so it scales about its middle. Going from 1 to 0.8 and back at 0.008 a frame takes 25
           // frames each way.
           batch.draw(AssetLoader.badgeRegions[1],this.getX()+this.getWidth()/2-
		   AssetLoader.badgeRegions[1].getRegionWidth()/2, this.getY(),
		   AssetLoader.badgeRegions[1].getRegionWidth()/2, AssetLoader.badgeRegions[1].getRegionHeight()/2,
		   AssetLoader.badgeRegions[1].getRegionWidth(), 
		   AssetLoader.badgeRegions[1].getRegionHeight(), scale, scale, 0);
           if(pulseDirection==0){
        	   scale-=0.008f;
        	   if(scale<=0.8f)pulseDirection=1;
           }else{
        	   scale+=0.008f;
        	   if(scale>=1)pulseDirection=0;
           }
    	}else{
        // labelOffset is both the font scale and a lift: with textHeight 60 and labelOffset 20 the
        // text sits at getY() + 40, or 35 while a type 0 button is pressed.
        AssetLoader.drawTextAligned(batch, label,
            this.getX() + this.getWidth() / 2f,
            this.getY() + labelOffset + (textHeight-labelOffset)/2+pressOffset, HAlignment.CENTER);
    	}
        AssetLoader.setFontScale(0);
    };
}
