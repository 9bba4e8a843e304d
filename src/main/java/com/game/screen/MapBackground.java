package com.game.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The map's backdrop behind levelScroll: mapback0 fixed over the actor, and the layers mapback1
 * to mapback3 following the map's scroll, each slower than the map and the farther the slower.
 * The nearest layer moves at dampingFactor of the map's speed. Each layer repeats upwards.
 */
final class MapBackground extends Actor {
    final GameScreen owner;

    MapBackground(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(this.owner.backgroundTextures[0], this.getX(), this.getY(), this.getWidth(), this.getHeight());
        for (int i = 1; i < this.owner.backgroundTextures.length; i++) {
            Texture layer = this.owner.backgroundTextures[i];
            // Scrolling down the list (a larger scrollY) moves the map up, and the layers with it.
            // With dampingFactor 0.5, layer 1 moves at 1/6, layer 2 at 1/3 and layer 3 at 1/2.
            float offset = this.owner.levelScroll.getVisualScrollY() * this.owner.dampingFactor * i
                    / (this.owner.backgroundTextures.length - 1) % layer.getHeight();
            for (float y = offset - layer.getHeight(); y < this.getHeight(); y += layer.getHeight()) {
                batch.draw(layer, this.getX(), this.getY() + y, this.getWidth(), layer.getHeight());
            }
        }
    }
}
