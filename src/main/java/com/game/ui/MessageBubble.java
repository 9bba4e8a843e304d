/*
 * Draws a two-texture banner that slides in by 50 pixels per frame, writes its text once it is
 * fully in, and slides back out on request. All state lives in idle, dismissing and slideX: show
 * resets them and starts the slide, requestHide only acts while shown, and draw both renders and
 * advances the slide.
 */
package com.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

/**
 * 负责渲染滑入滑出的“信息”横幅。
 */
public final class MessageBubble extends Actor{
    Texture[] images;
    boolean idle=true;
    boolean dismissing=false;
    String message;
    int slideX;
    public MessageBubble(String message){
        this.message=message;
    }
    public final void requestHide(){
    	if(!idle){
    		dismissing = true;
    	}
    }
    public final void show(String text){
        idle = false;
        dismissing = false;
        message = text;
        if(images==null){
	        images = new Texture[]{
	                new Texture(Gdx.files.internal("res/messageGirl.png")),
	                new Texture(Gdx.files.internal("res/messageBg.png"))
	        };
        }
        // slideX runs from minus the background width up to 0; the background moves right by
        // slideX while the first image moves left by the same amount from the right edge.
        slideX = -images[1].getWidth();
    }
    public final boolean isIdle(){
    	return idle;
    }
    @Override
    public final void draw(Batch batch, float parentAlpha){
    	// After dismissal finishes, message is null, so nothing is drawn; nor before the first
    	// show, which loads the textures.
    	if(images==null||message==null||message.length()==0)return;
        batch.draw(images[0],AssetLoader.screenWidth-images[0].getWidth()-slideX,177);
        batch.draw(images[1],37+slideX,293);
        if(dismissing){
        	slideX-=50;
        	if(slideX<=-images[1].getWidth()){
        		slideX=-images[1].getWidth();
                dismissing = false;
                idle = true;
                message=null;
        	}
        }else{
	        slideX+=50;
	        // Every frame after arrival adds 50 again and clamps back, so text is redrawn each
	        // frame. For a 300-pixel background, slideX goes -300 to 0 in six frames, and text
	        // first shows on the seventh.
	        if(slideX>0){
	        	slideX=0;
		        //完全滑入后才写字
		        AssetLoader.setFontScale(20);
		        AssetLoader.setFontColorRgb(1,1,1);
		        AssetLoader.drawTextAligned(batch, message,80,483, HAlignment.LEFT);
	        }
        }
    }
}
