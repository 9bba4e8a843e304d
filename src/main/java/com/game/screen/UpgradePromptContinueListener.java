/*
 * Continue button of the upgrade prompt. On release, with no bounds or cancel check, it closes the
 * overlay and pays the stamina cost of the current mode and level. It then calls toolkit.onToggle
 * when toolkit is set and switches the game to a new ShopScreen.
 */
package com.game.screen;

import com.game.app.MainGame;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.StageData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    final class UpgradePromptContinueListener extends InputListener {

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
            {
                AssetLoader.sounds[3].play();
            }
            screen.hideOverlay();
            // The amount spent uses the same staminaCost call as the value shown in LevelInfoPanel.
            GameData.consumeTili(StageData.staminaCost(AssetLoader.gameMode, AssetLoader.level));
            // The last argument is the plain level in mode 0 and level / 4 in other modes, so
            // level 9 outside mode 0 passes 2.
            if(MainGame.toolkit != null)
                MainGame.toolkit.onToggle(AssetLoader.gameMode != 0, 0, AssetLoader.gameMode != 0 ? AssetLoader.level / 4 : AssetLoader.level);
            screen.game.setScreen(new ShopScreen(screen.game));
            // This screen is disposed as the very last step, after the new screen is set, so
            // nothing of it is read once it is released.
            screen.dispose();
        }

        UpgradePromptContinueListener(GameScreen screen)
        {
            this.screen = screen;
        }
    }
