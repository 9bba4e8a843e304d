/*
 * Turns a press and release inside a ShopRow into a press of its itemId. touchDown marks the row
 * selected when the press lands inside it, limited to the left 400x80 area while row.state is -1.
 * touchUp fires only if the row is still selected and the release lands inside, and it clears
 * selected every time.
 */
package com.game.ui;

import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ShopItemListener extends InputListener {

    private final ShopRow row;

    ShopItemListener(ShopRow row) {
        this.row = row;
    }


    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (x > 0 && x < row.getWidth() && y > 0 && y < row.getHeight()) {
            //状态为-1时只响应左侧区域
            if (row.state == -1 && !(x > 0 && x < 400 && y > 0 && y < 80)){
                // Presses outside that area are still consumed, so touchUp runs and clears
                // selected.
                return true;
            }
            else row.selected = true;
        }
        return true; // Return true to indicate the event was handled
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(row.selected&&x > 0 && x < row.getWidth() && y > 0 && y < row.getHeight()) {
        	// With no toolkit, the id is only recorded in lastPressedItem.
        	if(MainGame.toolkit!=null){
        		MainGame.toolkit.onPress(row.itemId);
        	}else{
        		AssetLoader.lastPressedItem = row.itemId;
        	}
        }
        row.selected = false;
    }

}
