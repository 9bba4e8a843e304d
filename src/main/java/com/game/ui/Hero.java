package com.game.ui;

import com.anim.actor.EventTracker;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.data.Difficulty;

/**
 * The player's plane, GameData.currentHero's hero, with its pet beside it. It fires on its own:
 * bullets, a pair of missiles, the pet's aimed shots and, in super mode, the beam. Its stats are
 * the hero's upgraded ones (stat 0 attack, 1 missile, 2 armour, 3 pet).
 * <p>
 * The transformation is driven by the play screen, which counts transformTicks up to 140: kind 0
 * goes into super mode, kind 2 out of it, and kind 1 fades the screen out at the level's end.
 */
public final class Hero extends GameEntity {
    public boolean superMode;
    // Set by the screen when a kind 0 transformation completes; cleared on leaving super mode.
    public boolean transformed;
    public boolean transforming;
    public int transformTicks;
    public int transformKind;
    // 0 level, 1 moving left, 2 moving right, 3 kept when the finger lifts (transforming, dead).
    int state;
    // Charged by kills; in super mode it drains, and super mode ends when it runs out.
    float energy;
    boolean dead;
    int maxHp;
    int invincibleTicks;
    int shieldTicks;
    int fireTicks;
    int bulletDamage;
    int missileDamage;
    int petDamage;
    float[] petRow;
    EventTracker sprite;
    EventTracker petSprite;
    Projectile beam;
    ParticleEffectPool.PooledEffect aura;
    ParticleEffectPool.PooledEffect shield;

    public Hero(GameWorld world, float[][] petRows) {
        this.world = world;
        int heroIndex = GameData.currentHero;
        bulletDamage = (int) Difficulty.instance.upgradeTable.statValue(heroIndex, 0, 0);
        missileDamage = (int) Difficulty.instance.upgradeTable.statValue(heroIndex, 1, 0);
        maxHp = (int) Difficulty.instance.upgradeTable.statValue(heroIndex, 2, 0);
        petDamage = (int) Difficulty.instance.upgradeTable.statValue(heroIndex, 3, 0);
        // The pet's row is the last one whose rank (column 0) the pet stat has reached.
        petRow = petRows[0];
        for (int i = 1; i < petRows.length; i++) {
            if (petRows[i][0] <= GameData.rankTable[heroIndex][3]) {
                petRow = petRows[i];
            }
        }
        sprite = AssetLoader.planeSprites[heroIndex];
        petSprite = AssetLoader.petSprites[heroIndex];
        sprite.setAnimation("action_0", true);
        spawn(AssetLoader.screenWidth / 2, 150, 0, 0, 0, 30, maxHp, 0);
    }

    @Override
    public final void update() {
        float dt = Gdx.graphics.getDeltaTime();
        stateTime += dt;
        sprite.act(dt);
        petSprite.act(dt);
        // Kinds 0 and 2 are over once the screen has counted to 140; kind 1 never ends.
        if (transforming && transformKind != 1 && transformTicks >= 140) {
            transforming = false;
            setState(0);
        }
        if (invincibleTicks > 0) {
            invincibleTicks--;
        }
        if (shield != null) {
            if (shield.isComplete()) {
                shield.reset();
            }
            shield.setPosition(posX, posY);
            shield.update(dt);
            if (--shieldTicks <= 0) {
                shield.free();
                shield = null;
                world.addEffect(AssetLoader.hdxsEffectPool, posX, posY);
            }
        }
        if (superMode) {
            // Super mode set without an amount (boss challenge) has no energy and never drains.
            if (energy > 0) {
                energy -= 100f / 600;
                if (energy <= 0) {
                    energy = 0;
                    startTransform(2);
                }
            }
            if (beam == null) {
                beam = world.fire(0, posY + 20, 0, 0, 700, 48, bulletDamage / 50);
                AssetLoader.playSound(4);
            }
            if (aura == null) {
                aura = AssetLoader.baozouEffectPool.obtain();
            }
            if (aura.isComplete()) {
                aura.reset();
            }
            aura.setPosition(posX, posY);
            aura.update(dt);
        }
        fireTicks++;
        if (fireTicks % 8 == 0) {
            // Ranks 1-2 of the attack stat fire one bullet, 3-4 two, from 5 on three in a fan.
            int rank = GameData.rankTable[GameData.currentHero][0];
            if (rank < 3) {
                world.fire(posX, posY + 50, 0, 14, GameData.currentHero, 12, bulletDamage);
            } else {
                world.fire(posX - 10, posY + 50, 0, 14, GameData.currentHero, 12, bulletDamage);
                world.fire(posX + 10, posY + 50, 0, 14, GameData.currentHero, 12, bulletDamage);
                if (rank >= 5) {
                    world.fire(posX - 20, posY + 40, -2, 14, GameData.currentHero, 12, bulletDamage);
                    world.fire(posX + 20, posY + 40, 2, 14, GameData.currentHero, 12, bulletDamage);
                }
            }
        }
        if (fireTicks % 50 == 0) {
            // Cruise speed 8, a new heading every 0.25 s.
            world.fire(posX - 30, posY, 8, 0.25f, 100, 14, missileDamage);
            world.fire(posX + 30, posY, 8, 0.25f, 100, 14, missileDamage);
        }
        // Pet row: [1] ticks between shots, [2] shot type, [3] speed, [4] size, [5], [6] place.
        if (fireTicks % (int) petRow[1] == 0) {
            world.fire(posX + petRow[5], posY + petRow[6], 0, petRow[3], (int) petRow[2], (int) petRow[4], petDamage);
        }
    }

    @Override
    public final void render(Batch batch) {
        if (dead) {
            return;
        }
        if (aura != null) {
            aura.draw(batch);
        }
        // Blinks while it cannot be hurt after a hit or a revive.
        if (invincibleTicks / 4 % 2 == 0) {
            sprite.setPosition(posX, posY);
            sprite.draw(batch, 1);
            petSprite.setPosition(posX + petRow[5], posY + petRow[6]);
            petSprite.draw(batch, 1);
        }
        if (shield != null) {
            shield.draw(batch);
        }
    }

    @Override
    public final void release() {
        super.release();
        stopBeam();
        if (aura != null) {
            aura.free();
            aura = null;
        }
        if (shield != null) {
            shield.free();
            shield = null;
        }
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
            sprite.setAnimation("action_" + state, true);
        }
    }

    /**
     * Leaves super mode (only called with false): the beam and the aura stop and the normal
     * music returns.
     */
    public final void setSuperMode(boolean on) {
        superMode = on;
        if (!on) {
            transformed = false;
            energy = 0;
            stopBeam();
            if (aura != null) {
                aura.free();
                aura = null;
            }
            AssetLoader.stopMusic(2);
            AssetLoader.playMusic(1);
        }
    }

    /**
     * Enters super mode with this much energy, which lasts ten seconds from 100.
     */
    public final void setSuperMode(boolean on, float amount) {
        superMode = on;
        energy = amount;
        AssetLoader.playSound(13 + GameData.currentHero);
        AssetLoader.stopMusic(1);
        AssetLoader.playMusic(2);
    }

    final void addEnergy(int amount) {
        if (!superMode && !transforming && !dead) {
            energy += amount;
            if (energy >= 100 && !world.isLevelCleared()) {
                energy = 0;
                startTransform(0);
            }
        }
    }

    final void startTransform(int kind) {
        transforming = true;
        transformKind = kind;
        transformTicks = 0;
        setState(3);
        if (kind == 0) {
            AssetLoader.playSound(6);
        }
    }

    /**
     * An enemy ran into the hero. Nothing happens while it blinks, is shielded, is dead or the
     * level is cleared. At 0 hp it dies and the screen fades out.
     */
    final void hurt(int damage) {
        if (invincibleTicks > 0 || shield != null || dead || world.isLevelCleared()) {
            return;
        }
        hp -= damage;
        invincibleTicks = 60;
        if (hp <= 0) {
            hp = 0;
            dead = true;
            stopBeam();
            world.addEffect(AssetLoader.dbzEffectPool, posX, posY);
            AssetLoader.playSound(8);
            startTransform(1);
        }
    }

    final void revive() {
        dead = false;
        hp = maxHp;
        invincibleTicks = 180;
        transforming = false;
        transformTicks = 0;
        setState(0);
        world.addEffect(AssetLoader.smhfEffectPool, posX, posY);
    }

    final void raiseShield() {
        if (shield == null) {
            shield = AssetLoader.sshdEffectPool.obtain();
        }
        shieldTicks = 300;
    }

    private void stopBeam() {
        if (beam != null) {
            beam.active = false;
            beam = null;
            AssetLoader.stopJgSound();
        }
    }
}
