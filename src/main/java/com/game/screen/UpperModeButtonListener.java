/*
 * Shows a pressed animation on touch and the idle one on release. A release inside the button then
 * picks the next step from the selected hero's first rank and the one-time showCgEnabled flag. All
 * of that state lives in GameScreen and GameData, not here.
 */
package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.anim.actor.EventTracker;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * Animates press and release, then either offers a purchase or opens the story (once) or the map.
     */
    final class UpperModeButtonListener extends InputListener {

        final GameScreen screen;
        private final EventTracker tracker;

        @Override
        public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j)
        {
            // Returning true claims the touch, so touchUp reaches this listener.
            tracker.setAnimation("action_2", true);
            return true;
        }

        @Override
        public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j)
        {
            // The idle animation is set before the cancel check, so a cancelled touch still un-presses.
            tracker.setAnimation("action_0", true);
            if(inputevent.isTouchFocusCancel())
                return;
            // The bounds are the size of button region 3 in local coordinates, so dragging off
            // before release only un-presses the button.
            if(f > 0.0F && f < (float)AssetLoader.buttonRegions[3].getRegionWidth() && f1 > 0.0F && f1 < (float)AssetLoader.buttonRegions[3].getRegionHeight())
                if(GameData.rankTable[screen.selectedHero][0] <= 0)
                {
                    screen.showBuy(screen.selectedHero);
                } else
                {
                    if(GameData.showCgEnabled)
                    {
                        // The flag is cleared and saved before the state change, so state 8 is
                        // entered once and later presses go to state 1.
                        GameData.showCgEnabled = false;
                        GameData.save();
                        screen.setState(8);
                        return;
                    }
                    screen.setState(1);
                }
        }

        UpperModeButtonListener(GameScreen screen, EventTracker tracker)
        {
            this.screen = screen;
            this.tracker = tracker;
        }
    }
