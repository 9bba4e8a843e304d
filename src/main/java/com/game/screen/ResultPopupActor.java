/*
 * Draws the result popup's badge art and the owning screen's particle effect. One badge is drawn
 * on every frame. A second badge is added only when gems were earned, and it is picked by the
 * score's share of maxScore. The effect lives in owner.owner.effect, so the popup and its screen
 * share one instance.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

final class ResultPopupActor extends Actor {
    final ResultPanel owner;

    ResultPopupActor(ResultPanel owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The origin is the region's centre, so the actor's scale grows or shrinks the badge
        // around its middle, and rotation stays at zero.
        batch.draw(AssetLoader.badgeRegions[2], this.getX() + 47.0F,
                this.getY() + 15.0F, (float) (AssetLoader.badgeRegions[2].getRegionWidth() / 2),
                (float) (AssetLoader.badgeRegions[2].getRegionHeight() / 2), (float) AssetLoader.badgeRegions[2].getRegionWidth(),
                (float) AssetLoader.badgeRegions[2].getRegionHeight(), this.getScaleX(), this.getScaleY(), 0.0F);
        if (AssetLoader.earnedGems > 0) {
            // Badge variant depends on the score percentage of maxScore
            if (AssetLoader.score * 100 / AssetLoader.maxScore > 95) {
                batch.draw(AssetLoader.badgeRegions[5],
                        this.getX() + 66.0F, this.getY() + 36.0F,
                        (float) (AssetLoader.badgeRegions[5].getRegionWidth() / 2),
                        (float) (AssetLoader.badgeRegions[5].getRegionHeight() / 2),
                        (float) AssetLoader.badgeRegions[5].getRegionWidth(),
                        (float) AssetLoader.badgeRegions[5].getRegionHeight(),
                        this.getScaleX(), this.getScaleY(), 0.0F);
            } else if (AssetLoader.score * 100 / AssetLoader.maxScore > 90) {
                batch.draw(AssetLoader.badgeRegions[6],
                        this.getX() + 66.0F, this.getY() + 36.0F,
                        (float) (AssetLoader.badgeRegions[6].getRegionWidth() / 2),
                        (float) (AssetLoader.badgeRegions[6].getRegionHeight() / 2),
                        (float) AssetLoader.badgeRegions[6].getRegionWidth(),
                        (float) AssetLoader.badgeRegions[6].getRegionHeight(),
                        this.getScaleX(), this.getScaleY(), 0.0F);
            } else {
                batch.draw(AssetLoader.badgeRegions[7],
                        this.getX() + 66.0F, this.getY() + 36.0F,
                        (float) (AssetLoader.badgeRegions[7].getRegionWidth() / 2),
                        (float) (AssetLoader.badgeRegions[7].getRegionHeight() / 2),
                        (float) AssetLoader.badgeRegions[7].getRegionWidth(),
                        (float) AssetLoader.badgeRegions[7].getRegionHeight(),
                        this.getScaleX(), this.getScaleY(), 0.0F);
            }
        }

        // The effect is taken from the pool on the first draw that finds the field empty, and
        // later frames reuse it.
        if (this.owner.owner.effect == null) {
            this.owner.owner.effect = AssetLoader.pftxEffectPool.obtain();
        }
        // The position depends only on the screen size, so the effect does not follow the popup as
        // it moves or scales.
        this.owner.owner.effect.setPosition(AssetLoader.screenWidth - 90, AssetLoader.screenHeight - 180);
        // Drawing with the frame delta also advances the effect, so it animates only on frames
        // when this actor is drawn.
        this.owner.owner.effect.draw(batch, Gdx.graphics.getDeltaTime());
    }
}
