package com.game.ui;

import com.anim.actor.EventTracker;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.app.core.AssetLoader;

/**
 * An enemy of one kind, moving along the path its spawn row names and drawn by its own copy of
 * the kind's animation.
 */
public final class Enemy extends GameEntity {
    EnemyKind kind;
    EnemyDef def;
    EventTracker sprite;
    boolean alive;
    // Frames left of the red tint after a hit.
    int flashTicks;
    int[][] path;
    int loopFrom;
    int segment;
    int segmentTicks;
    float baseSpeedX;
    float baseSpeedY;

    public Enemy(GameWorld world, EnemyKind kind, EnemyDef def, EventTracker sprite) {
        this.world = world;
        this.kind = kind;
        this.def = def;
        this.sprite = sprite;
    }

    /**
     * moveMode indexes the kind's paths.
     */
    @Override
    public final void spawn(float x, float y, float speedX, float speedY, int type, int size, int hp, int moveMode) {
        super.spawn(x, y, speedX, speedY, type, size, hp, moveMode);
        alive = true;
        baseSpeedX = speedX;
        baseSpeedY = speedY;
        path = kind.paths[moveMode];
        loopFrom = kind.grid[moveMode][1];
        segment = 0;
        segmentTicks = 0;
    }

    @Override
    public final void update() {
        if (segment < path.length) {
            velocityX = baseSpeedX + path[segment][1];
            velocityY = baseSpeedY + path[segment][2];
            if (++segmentTicks >= path[segment][0]) {
                segmentTicks = 0;
                segment++;
                if (segment >= path.length && loopFrom >= 0) {
                    segment = loopFrom;
                }
            }
        }
        posX += velocityX;
        posY += velocityY;
        sprite.act(Gdx.graphics.getDeltaTime());
        if (flashTicks > 0) {
            flashTicks--;
        }
        // Spawned above the top edge, so only the other three edges let an enemy escape.
        if (posY < -size * 2 || posX < -size * 2 || posX > AssetLoader.screenWidth + size * 2) {
            die(0);
        }
    }

    @Override
    public final void render(Batch batch) {
        sprite.setPosition(posX, posY);
        if (flashTicks > 0) {
            sprite.setColor(1, 0.4f, 0.4f, 1);
        } else {
            sprite.setColor(1, 1, 1, 1);
        }
        sprite.draw(batch, 1);
    }

    @Override
    public final boolean isAlive() {
        return alive;
    }

    @Override
    public final void onDamaged() {
        flashTicks = 3;
    }

    /**
     * Kind 1 is shot down: it scores, charges the hero and explodes, a boss with the big
     * explosion and a flash. Kind 0 leaves the screen unnoticed.
     */
    @Override
    public final void die(int kind) {
        if (!alive) {
            return;
        }
        alive = false;
        active = false;
        if (kind == 1) {
            world.score += def.score;
            world.hero.addEnergy(def.energy);
            AssetLoader.playSound(1);
            if (this.kind.category == 2) {
                world.addEffect(AssetLoader.dbzEffectPool, posX, posY);
                world.flashFrames = 20;
            } else {
                world.addEffect(AssetLoader.bzEffectPool, posX, posY);
            }
        }
    }
}
