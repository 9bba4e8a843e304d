package com.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;

/**
 * The story of state 8: the picture cgTexture over the whole screen and the caption
 * storyTexts[storyPage]. Only the caption takes the actor's alpha, so the fades of state 8 change
 * the caption while the picture stays.
 */
final class StoryActor extends Actor {
    final GameScreen owner;

    StoryActor(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(this.owner.cgTexture, 0.0F, 0.0F, AssetLoader.screenWidth, AssetLoader.screenHeight);
        AssetLoader.setFontScale(20.0F);
        AssetLoader.setFontColor(new Color(1.0F, 1.0F, 1.0F, this.getColor().a * parentAlpha));
        AssetLoader.drawTextAligned(batch, this.owner.storyTexts[this.owner.storyPage],
                AssetLoader.screenWidth / 2, 160.0F, HAlignment.CENTER);
        AssetLoader.setFontScale(0.0F);
    }
}
