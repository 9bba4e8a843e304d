/*
 * Raises one stat of the selected hero by a single rank whenever the button is released, with no
 * bounds or cancel check. GameScreen's selectedHero picks the rankTable row and focusIndex picks
 * the stat. A column 0 at or below 0 sends the tap to showBuy. Otherwise a stat below maxRank is
 * priced, the money is checked, and the upgrade is reported to MainGame.toolkit when one is set.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.MainGame;
import com.game.app.core.GameData;
import com.game.data.Difficulty;

final class LevelUpListener extends InputListener {
    final GameScreen owner;

    LevelUpListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // An unowned hero opens the buy overlay instead of upgrading.
        if (GameData.rankTable[this.owner.selectedHero][0] <= 0) {
            this.owner.showBuy(this.owner.selectedHero);
        } else if (GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex] < Difficulty.instance.upgradeTable.maxRank(this.owner.selectedHero)) {
            // The cost is looked up with the rank before the increment, so going from rank 2
            // charges the rank-2 price.
            int costAmount = Difficulty.instance.upgradeTable.upgradeCost(this.owner.selectedHero, this.owner.focusIndex, GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex]);
            if (GameData.money < costAmount) {
                // The timer is set to 1 before the shortfall message shows, as in
                // MaxLevelListener.
                this.owner.messageTimer = 1.0F;
                this.owner.showMessage("钻石不足！");
            } else {
                // Rank rises by exactly one, and bounceUpgradePanel runs only after both rank and
                // money are updated.
                GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex]++;
                GameData.spendMoney(costAmount);
                this.owner.bounceUpgradePanel();
                if (MainGame.toolkit != null) {
                    MainGame.toolkit.onSubmit("升级战机", 1, costAmount);
                }
            }
        } else {
            this.owner.showMessage("已满级！");
        }
    }
}
