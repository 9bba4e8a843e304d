/*
 * Turns a release on the slot row into a new focusIndex for an owned hero, or into the purchase
 * overlay otherwise; UpgradeSlots draws and prices the focus set here.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.core.GameData;

final class UpgradeSlotsListener extends InputListener {
    final GameScreen owner;

    UpgradeSlotsListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (GameData.rankTable[this.owner.selectedHero][0] > 0) {
            for (int i = 0; i < 4; ++i) {
                // Slots are 78 px bands starting at x = 30, so x = 200 falls in 186..264, slot 2;
                // a release outside 30..342 or exactly on a band edge keeps the focus.
                if (x > i * 78 + 30 && x < (i + 1) * 78 + 30) {
                    this.owner.focusIndex = i;
                    break;
                }
            }
        } else {
            // Tapping a row of an unowned hero opens its purchase overlay instead.
            this.owner.showBuy(this.owner.selectedHero);
        }
    }
}
