/*
 * Draws the upgrade row for the hero chosen on GameScreen: a backing image, that hero's four slot
 * icons, rank pips when the hero is owned, an animated highlight on the focused slot and the price
 * of that slot's next upgrade. selectedHero and focusIndex are read from the owner on every draw,
 * so a change made by UpgradeSlotsListener shows on the next frame.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;

final class UpgradeSlots extends Actor {
    final GameScreen owner;

    UpgradeSlots(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The owner's elapsed time advances only while this actor is drawn, by one frame delta per
        // call.
        this.owner.elapsedTime += Gdx.graphics.getDeltaTime();
        batch.draw(AssetLoader.buttonRegions[0], 0.0F, this.getY());
        AssetLoader.setFontColorRgb(1.0F, 1.0F, 0.0F);

        for (int i = 0; i < 4; ++i) {
            // Each hero has four icons, 77 px apart. For example, hero 2, slot 3 uses
            // slotIconRegions[11].
            batch.draw(AssetLoader.slotIconRegions[this.owner.selectedHero * 4 + i],
                    this.getX() + 37.0F + i * 77,
                    this.getY() + 20.0F, 60.0F, 60.0F);
            // Pips appear only for owned heroes. A slot at rank r shows r - 1 pips stacked 12 px
            // apart, so rank 1 shows none.
            if (GameData.rankTable[this.owner.selectedHero][0] > 0) {
                for (int j = 0; j < GameData.rankTable[this.owner.selectedHero][i] - 1; ++j) {
                    batch.draw(AssetLoader.buttonRegions[20],
                            this.getX() + 102.0F + i * 77,
                            this.getY() + 20.0F + j * 12);
                }
            }
        }

        // The highlight sits 3 px left of and 4 px below the focused icon, so focus 2 puts it at
        // getX() + 188.
        AssetLoader.effectSprites[1].setPosition(this.getX() + 34.0F + this.owner.focusIndex * 77,
                this.getY() + 16.0F);
        AssetLoader.effectSprites[1].act(Gdx.graphics.getDeltaTime());
        AssetLoader.effectSprites[1].draw(batch, Gdx.graphics.getDeltaTime());

        // The price comes from the focused slot's current rank, so it changes once an upgrade
        // raises that rank.
        int upgradeCostNum = Difficulty.instance.upgradeTable.upgradeCost(this.owner.selectedHero, this.owner.focusIndex,
                GameData.rankTable[this.owner.selectedHero][this.owner.focusIndex]);

        AssetLoader.setFontColor(Color.WHITE);
        AssetLoader.setFontScale(20.0F);
        AssetLoader.drawTextAligned(batch, "" + upgradeCostNum, this.getX() + 410.0F, this.getY() + 121.0F,
                HAlignment.CENTER);
    }
}
