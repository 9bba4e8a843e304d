/*
 * Back button of the upgrade view. It picks a hero, shows it in the showcase and then leaves for
 * the state chosen by the owner's returnMode.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;

final class UpgradeBackListener extends InputListener {
    final GameScreen owner;

    UpgradeBackListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Releases outside the bounds of buttonRegions[5], or ones cancelled by a focus change, are
        // ignored.
        if (!event.isTouchFocusCancel() && x > 0.0F && x < AssetLoader.buttonRegions[5].getRegionWidth() &&
                y > 0.0F && y < AssetLoader.buttonRegions[5].getRegionHeight()) {
            // Select the highest-numbered owned hero
            if (GameData.rankTable[3][0] > 0) {
                // The first match from 3 downward wins. With rankTable[1][0] and rankTable[2][0]
                // both positive, hero 2 is chosen.
                GameData.currentHero = 3;
                owner.selectedHero = GameData.currentHero;
            } else if (GameData.rankTable[2][0] > 0) {
                GameData.currentHero = 2;
                owner.selectedHero = GameData.currentHero;
            } else if (GameData.rankTable[1][0] > 0) {
                GameData.currentHero = 1;
                owner.selectedHero = GameData.currentHero;
            } else {
                // Hero 0 is the fallback, and its own rankTable entry is never checked.
                GameData.currentHero = 0;
                owner.selectedHero = GameData.currentHero;
            }

            // For returnMode 0, the showcase call is repeated with GameData.currentHero, which
            // equals selectedHero at this point.
            owner.heroShowcase.showHero(owner.selectedHero, 5);
            switch (owner.returnMode) {
                case 0:
                    owner.heroShowcase.showHero(GameData.currentHero, 5);
                    owner.setState(0);
                    break;
                case 1:
                case 2:
                    // returnMode 1 and returnMode 2 go to state gameMode + 1, so gameMode 0 gives
                    // state 1 and gameMode 1 gives state 2. A returnMode outside 0 to 3 leaves the
                    // state unchanged.
                    owner.setState(AssetLoader.gameMode + 1);
                    break;
                case 3:
                    owner.setState(1);
            }

        }
    }
}
