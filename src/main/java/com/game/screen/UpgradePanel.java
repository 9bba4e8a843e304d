package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;

final class UpgradePanel extends Actor {
    final GameScreen owner;

    UpgradePanel(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(AssetLoader.buttonRegions[2], 27.0F, this.getY() - 35.0F);
        AssetLoader.setFontColorRgb(0.2F, 1.0F, 1.0F);
        AssetLoader.setFontScale(14.0F);
        // Below the hero's max rank, the line shows statValue for 0 and for 1, each truncated to
        // int. At max rank it shows the full-level text instead.
        if (GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex] < Difficulty.instance.upgradeTable.maxRank(this.owner.selectedHero)) {
            AssetLoader.drawMultiLineText(batch, AssetLoader.statNames[this.owner.focusIndex] + " : " +
                    (int) Difficulty.instance.upgradeTable.statValue(this.owner.selectedHero, this.owner.focusIndex, 0) +
                    "   ->   " + (int) Difficulty.instance.upgradeTable.statValue(this.owner.selectedHero, this.owner.focusIndex, 1),
                    35.0F, this.getY() - 15.0F);
        } else {
            AssetLoader.drawMultiLineText(batch, AssetLoader.statNames[this.owner.focusIndex] + " : 已满级", 35.0F, this.getY() - 15.0F);
        }

        // act() is called only inside this branch, so the animation of effectSprites[2] pauses,
        // not just hides, while upgradeEffectPlaying is false.
        if (AssetLoader.upgradeEffectPlaying) {
            AssetLoader.effectSprites[2].setPosition(40.0F, this.getY() - 42.0F);
            AssetLoader.effectSprites[2].act(Gdx.graphics.getDeltaTime());
            AssetLoader.effectSprites[2].draw(batch, Gdx.graphics.getDeltaTime());
        }
    }
}
