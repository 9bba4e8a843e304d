/*
 * Acts on every release of the button, with no bounds or cancel check, and picks one of three
 * cases from rankTable. A hero whose column 0 is at or below 0 goes to showBuy. A focused stat at
 * rank 0 is bought at rank 1 for the price in heroRows column 1. A stat below maxRank is raised to
 * maxRank for the sum of its per-rank costs. In the last two cases money is checked before
 * anything changes, and the rank is written before spendMoney.
 */
package com.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.MainGame;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.data.LevelMapper;

/**
 * Handles buying a slot at rank 0, and upgrading an owned slot straight to the hero's max rank in
 * one charge.
 */
final class MaxLevelListener extends InputListener {
    final GameScreen owner;

    MaxLevelListener(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (GameData.rankTable[this.owner.selectedHero][0] <= 0) {
            this.owner.showBuy(this.owner.selectedHero);
        } else if (GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex] == 0) {
            // The price comes from column 1 of the hero row and is parsed on every tap; a
            // non-integer entry throws NumberFormatException.
            if (GameData.money < Integer.parseInt(Difficulty.instance.upgradeTable.heroRows[this.owner.selectedHero][1])) {
                this.owner.messageTimer = 1.0F;
                this.owner.showMessage("钻石不足！");
            } else {
                GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex] = 1;
                // The price is parsed a second time from the same cell the check used.
                GameData.spendMoney(Integer.parseInt(Difficulty.instance.upgradeTable.heroRows[this.owner.selectedHero][1]));
                this.owner.showMessage("购买成功！");
            }

        } else {
            if (GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex] < Difficulty.instance.upgradeTable.maxRank(this.owner.selectedHero)) {
                LevelMapper upgradeTable = Difficulty.instance.upgradeTable;
                int hero = this.owner.selectedHero;
                int statIndex = this.owner.focusIndex;
                // This is the stat's current rank, which is the first step the loop adds.
                int rank = GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex];
                // The base cost is read from column statIndex + 11 of the hero row.
                float costValue = Float.parseFloat(upgradeTable.heroRows[hero][statIndex + 11]);
                float totalCost = 0.0F;

                // Sum the cost of every rank step left up to rank 6
                for (int i = rank; i < 6; ++i) {
                    // Each pass multiplies the base cost by a rank factor and then by a stat
                    // factor, adds the result, and resets to the base. Example: base 1000, stat 0,
                    // starting at rank 4 gives about 1000 × 0.13 × 1.2 = 156, then 1000 × 0.16 ×
                    // 1.2 = 192, so totalCost is near 348.
                    switch (i) {
                        // Ranks 0 and 1 share the 0.04 factor.
                        case 0:
                        case 1:
                            costValue *= 0.04F;
                            break;
                        case 2:
                            costValue *= 0.07F;
                            break;
                        case 3:
                            costValue *= 0.1F;
                            break;
                        case 4:
                            costValue *= 0.13F;
                            break;
                        case 5:
                            costValue *= 0.16F;
                    }

                    // Stat indexes above 3 get no stat factor, so their step is the rank factor
                    // alone.
                    switch (statIndex) {
                        case 0:
                            costValue *= 1.2F;
                            break;
                        case 1:
                            costValue *= 0.8F;
                            break;
                        case 2:
                            costValue *= 1.1F;
                            break;
                        case 3:
                            costValue *= 0.9F;
                    }

                    totalCost += costValue;
                    // Resetting here bases each step on the table value instead of compounding the
                    // earlier steps' factors.
                    costValue = Float.parseFloat(upgradeTable.heroRows[hero][statIndex + 11]);
                }

                // The cast drops the fraction, so a sum of 347.9 charges 347.
                int finalCost = (int) totalCost;
                if (GameData.money < finalCost) {
                    this.owner.messageTimer = 1.0F;
                    // Unlike the other shortfall messages, this one includes the amount needed.
                    this.owner.showMessage("钻石不足，\n需要" + finalCost + "钻石！");
                } else {
                    // The rank jumps straight to maxRank, while the summed steps stop at rank 5
                    // whatever maxRank returns.
                    GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex] = Difficulty.instance.upgradeTable.maxRank(this.owner.selectedHero);
                    GameData.spendMoney(finalCost);
                    // The panel bounces only after both rank and money are updated, as in
                    // LevelUpListener.
                    this.owner.bounceUpgradePanel();
                    if (MainGame.toolkit != null) {
                        MainGame.toolkit.onSubmit("升级战机满级", 1, finalCost);
                    }
                }
            } else {
                // Reached when the focused stat is already at or above maxRank.
                this.owner.showMessage("等级已升满！");
            }
        }
    }
}
