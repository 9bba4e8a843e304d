package com.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.app.core.AssetLoader;

/**
 * Base of the things that move in the world: the hero, the enemies and the projectiles. The
 * world is y-up, and posX, posY is the centre.
 */
public abstract class GameEntity {
    public float posX;
    public float posY;
    // Moved by this much every update.
    public float velocityX;
    public float velocityY;
    public float width;
    public float height;
    // Half the width of an enemy; its hit box is size*2 wide and size high.
    public float size;
    public int type;
    // Hit points of the hero and the enemies, damage of a projectile.
    public int hp;
    // Heading in radians; 0 points up.
    public float angle;
    public float stateTime;
    public int timer;
    public boolean active;
    public GameEntity target;
    // Null for a projectile drawn outside a world.
    public GameWorld world;

    /**
     * Starts the entity at (x, y) with speed (speedX, speedY). Width, height and world are left
     * as they are.
     */
    public void spawn(float x, float y, float speedX, float speedY, int type, int size, int hp, int extra) {
        posX = x;
        posY = y;
        velocityX = speedX;
        velocityY = speedY;
        this.type = type;
        this.size = size;
        this.hp = hp;
        angle = 0;
        stateTime = 0;
        timer = 0;
        active = true;
        target = null;
    }

    public abstract void update();

    public abstract void render(Batch batch);

    public void release() {
        active = false;
    }

    /**
     * Points angle along the speed (vy, vx).
     */
    public void updateAngle(float vy, float vx) {
        angle = (float) Math.atan2(-vx, vy);
    }

    /**
     * Turns the heading to the current speed; the caller does the moving.
     */
    public void updateMotion() {
        updateAngle(velocityY, velocityX);
    }

    public boolean isAlive() {
        return active;
    }

    public float getCenterX() {
        return posX;
    }

    public float getCenterY() {
        return posY;
    }

    public void onDamaged() {
    }

    /**
     * Kind 0 ends a shot on the enemy it hit, with a spark; kind 1 blows it up. Only the first call
     * has an effect.
     */
    public void die(int kind) {
        if (active) {
            active = false;
            world.addEffect(kind == 1 ? AssetLoader.bzEffectPool : AssetLoader.zdjzEffectPool, posX, posY);
        }
    }

    /**
     * A contact that does not end the shot: kind 9 is a beam on target, anything else a shot
     * going through it.
     */
    public void hit(int kind) {
        world.addEffect(kind == 9 ? AssetLoader.jgEffectPool : AssetLoader.zdjzEffectPool, target.posX, target.posY);
    }
}
