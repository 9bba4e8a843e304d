package com.game.screen;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    /**
     * On any release, with no bounds or cancel check, plays a sound if enabled, then enters state
     * 5 with returnMode 2.
     */
    final class UpgradePromptUpgradeListener extends InputListener {

        final GameScreen screen;

        @Override
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            return true;
        }

        @Override
        public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
        {
            if(GameData.soundOn)
                AssetLoader.sounds[3].play();
            // The flag is set before setState(5), and the panels are closed afterwards.
            screen.returnMode = 2;
            screen.setState(5);
            screen.hideOverlay();
        }

        UpgradePromptUpgradeListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
