package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;

/**
 * Taps on the level map. A tap on an open level node (level counters[0] + 1 or below) selects
 * that level in game mode 0 and opens the level info panel; a tap while the panel is open only
 * closes it. A drag scrolls the map and is not a tap.
 */
final class MapTouchListener extends InputListener {
    final GameScreen owner;

    MapTouchListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.dragStartX = (int) x;
        this.owner.dragStartY = (int) y;
        this.owner.dragLastX = (int) x;
        this.owner.dragLastY = (int) y;
        this.owner.dragDelta = 0;
        return true;
    }

    /**
     * dragDelta adds up the distance moved since the press.
     */
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        this.owner.dragDelta += Math.abs((int) x - this.owner.dragLastX) + Math.abs((int) y - this.owner.dragLastY);
        this.owner.dragLastX = (int) x;
        this.owner.dragLastY = (int) y;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // levelScroll cancels the touch focus once it pans; a smaller drag over 10 px also
        // counts as a drag.
        if (event.isTouchFocusCancel() || this.owner.dragDelta > 10) {
            return;
        }
        if (this.owner.closeLevelInfo()) {
            return;
        }
        float offsetY = 96.0F - this.owner.pathPoints[0][1];
        // Each node answers over 80 x 80 around its point, like the level pager's nodes.
        for (int k = 0; k * 2 < this.owner.pathPoints.length && k <= GameData.counters[0]; k++) {
            if (Math.abs(this.owner.dragStartX - this.owner.pathPoints[k * 2][0]) < 40.0F
                    && Math.abs(this.owner.dragStartY - (this.owner.pathPoints[k * 2][1] + offsetY)) < 40.0F) {
                AssetLoader.level = k + 1;
                AssetLoader.gameMode = 0;
                this.owner.showLevelInfo();
                break;
            }
        }
    }
}
