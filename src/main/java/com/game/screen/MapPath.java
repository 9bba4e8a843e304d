package com.game.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;

/**
 * The scrolling level map of state 1: the dotted path and one node per level on the even path
 * points, level k + 1 on pathPoints[2k]. Cleared levels (below counters[0]) use icon 0 and show
 * their stars, the next level icon 1, and locked levels icon 2. The first point sits 96 units
 * above the actor's bottom, which is the lower part of the 96 + 110 margin GameScreen sizes it
 * with.
 */
final class MapPath extends Actor {
    final GameScreen owner;

    MapPath(GameScreen owner) {
        this.owner = owner;
    }

    /**
     * The y offset that places path point y in this actor.
     */
    float offsetY() {
        return this.getY() + 96.0F - this.owner.pathPoints[0][1];
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float offsetY = offsetY();
        for (int i = 0; i + 2 < this.owner.pathPoints.length; i += 2) {
            this.owner.drawPathSegment(batch, i, this.getX(), offsetY);
        }
        for (int k = 0; k * 2 < this.owner.pathPoints.length; k++) {
            float x = this.getX() + this.owner.pathPoints[k * 2][0];
            float y = offsetY + this.owner.pathPoints[k * 2][1];
            Texture icon = this.owner.iconTextures[k < GameData.counters[0] ? 0 : k == GameData.counters[0] ? 1 : 2];
            batch.draw(icon, x - icon.getWidth() / 2, y - icon.getHeight() / 2);
            GameScreen.drawOutlinedText(batch, "" + (k + 1), 24, x, y + 12.0F, 200.0F, 0.0F, 0.0F, 255.0F, 240.0F, 0.0F);
            // scores holds the stars of each level (ResultPanel), drawn 16 px wide under the node
            // as in the result page.
            if (k < GameData.counters[0]) {
                for (int j = 0; j < GameData.scores[k]; j++) {
                    batch.draw(AssetLoader.badgeRegions[8], x - 26.0F + j * 18, y - icon.getHeight() / 2 - 18.0F, 16.0F, 16.0F);
                }
            }
        }
        AssetLoader.setFontScale(0.0F);
    }
}
