/*
 * Turns a touch release into a level choice. The lift point is tested against each pager
 * nodePositions entry, read as the lower-left corner of an 80x80 box, and the first box that
 * strictly contains it is selected.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 点击某个80x80节点区域时选中对应关卡。
 */
final class GridTouchListener extends InputListener {

	private final LevelPager pager;

    GridTouchListener(LevelPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // touchDown must return true for scene2d to deliver touchUp for this pointer; edges and
        // misses select nothing.
        return true; // Return true to indicate the event was handled
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    	for(int i =0;i<pager.nodePositions.length;i++){
    		if(x > pager.nodePositions[i][0] && x < pager.nodePositions[i][0]+80 && 
    				y > pager.nodePositions[i][1] && y < pager.nodePositions[i][1]+80){
    			pager.selectLevel(i);
    			break;
    		}
    	}
    }
}
