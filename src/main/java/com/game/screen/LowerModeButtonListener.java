package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.anim.actor.EventTracker;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * Animates press and release, then checks purchase and progress before moving to state 2.
     */
    final class LowerModeButtonListener extends InputListener {

        final GameScreen screen;
        private final EventTracker tracker;

        @Override
        public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j)
        {
            tracker.setAnimation("action_3", true);
            return true;
        }

        @Override
        public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j)
        {
            // The idle animation is set before the cancel check, so a cancelled touch still un-presses.
            tracker.setAnimation("action_1", true);
            if(inputevent.isTouchFocusCancel())
                return;
            // Unlocked levels also need counters[0] of at least 4; below that, a message appears
            // instead of state 2.
            if(f > 0.0F && f < (float)AssetLoader.buttonRegions[3].getRegionWidth() && f1 > 0.0F && f1 < (float)AssetLoader.buttonRegions[3].getRegionHeight())
                if(GameData.rankTable[screen.selectedHero][0] <= 0)
                    screen.showBuy(screen.selectedHero);
                else
                if(GameData.counters[0] < 4)
                    screen.showMessage("\u901a\u5173\u7B2C4\u5173\u540E\n\u5F00\u542F\uFF01");
                else
                    screen.setState(2);
        }

        LowerModeButtonListener(GameScreen screen, EventTracker tracker)
        {
            this.screen = screen;
            this.tracker = tracker;
        }
    }
