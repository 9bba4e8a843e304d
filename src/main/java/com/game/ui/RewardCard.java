package com.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;
import com.game.data.Difficulty;
import com.game.screen.GameScreen;

/**
 * One of the four cards of the reward deal. It shows the gift badge face down and its reward
 * once one is set: above 10 gems, 3 bombs, 4 shields, 5 to 7 heroes 1, 3 and 2.
 */
public final class RewardCard extends Actor {
    GameScreen owner;
    int index;//牌的位置0-3
    int reward;//0为背面
    boolean intro = true;//滑入时不响应点击
    public RewardCard(GameScreen owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
        // The 2 x 2 grid puts the cards 200 and 170 apart.
        this.setSize(140, 150);
        this.addListener(new RewardCardListener(this));
    }
    public final void setReward(int reward) {
        this.reward = reward;
    }
    public final int getReward() {
        return reward;
    }
    /**
     * The deal's intro is the slide-in. When the last card has arrived it ends the intro for all
     * four and brings up the deal's buttons.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        if (intro && getActions().size == 0) {
            intro = false;
            if (index == 3) {
                owner.showCardButtons();
            }
        }
    }
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (reward == 0) {
            batch.draw(AssetLoader.badgeRegions[1], this.getX() + this.getWidth() / 2 - AssetLoader.badgeRegions[1].getRegionWidth() / 2,
                    this.getY() + this.getHeight() / 2 - AssetLoader.badgeRegions[1].getRegionHeight() / 2);
            return;
        }
        String text;
        if (reward > 10) {
            text = reward + "\n钻石";
        } else if (reward == 3) {
            text = "炸弹\nx3";
        } else if (reward == 4) {
            text = "护盾\nx3";
        } else {
            // Rewards 5, 6 and 7 are heroes 1, 3 and 2, as giveReward grants them.
            text = Difficulty.instance.upgradeTable.heroRows[reward == 5 ? 1 : reward == 6 ? 3 : 2][8];
        }
        GameScreen.drawOutlinedText(batch, text, 22, this.getX() + this.getWidth() / 2, this.getY() + this.getHeight() / 2 + 22,
                0.0f, 0.0f, 200.0f, 255.0f, 240.0f, 0.0f);
        AssetLoader.setFontScale(0);
    }
}
