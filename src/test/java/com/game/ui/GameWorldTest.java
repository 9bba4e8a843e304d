/*
 * Builds a GameWorld, updates it until enemies spawn, then places enemies and fires Projectiles by
 * hand to check hit rules. Shots hit only living enemies far enough onto the screen, and a kill
 * adds the enemy's score. A crash costs the hero the enemy's damage, a shot or beam hits only the
 * nearest enemy, and a missile retargets and returns its effect to its pool. Each spawn resolves
 * its hit at once, so the checks follow it directly, and each test ends with release.
 */
package com.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import org.junit.Test;

public class GameWorldTest {

    /** A bullet of the hero's kind fired one pixel upward from (x, y) with the given damage. */
    private static Projectile shoot(GameWorld world, float x, float y, int damage) {
        Projectile shot = new Projectile(world);
        shot.spawn(x, y, 0, 1, 0, 12, damage, 0);
        return shot;
    }

    @Test
    public void shotsHitOnlyLivingEnemiesOnScreenAKillScoresAndACrashHurtsTheHero() {
        GdxTestSupport.reset();
        GameWorld world = new GameWorld();
        // The 100-update cap stops the loop if no enemy appears, and get(0) would then throw.
        for (int i = 0; i < 100 && world.enemies.isEmpty(); i++) {
            world.update();
        }
        Enemy enemy = (Enemy) world.enemies.get(0);
        int hp = enemy.hp;
        // not yet 50 px into the screen: the enemy takes no damage
        enemy.posX = 240;
        enemy.posY = 780;
        shoot(world, 240, 779, 100);
        assertEquals(hp, enemy.hp);

        enemy.posY = 400;
        Projectile shot = shoot(world, 240, 399, 100);
        assertFalse(shot.active);
        assertEquals(hp - 100, enemy.hp);
        assertTrue(enemy.isAlive());
        assertEquals(0, world.score);
        // Damage of hp - 100 takes the remaining hp to exactly 0, which kills: with hp 300, the
        // first shot leaves 200 and this one deals 200.
        shoot(world, 240, 399, hp - 100);
        assertFalse(enemy.isAlive());
        assertEquals(enemy.def.score, world.score);
        // A shot at a dead enemy's spot stays active, so the corpse is not hit.
        assertTrue(shoot(world, 240, 399, 100).active);

        Enemy other = (Enemy) world.enemies.get(1);
        int heroHp = world.hero.hp;
        other.posX = world.hero.posX;
        other.posY = world.hero.posY;
        // One update is enough to find the crash at the hero's position.
        world.update();
        assertEquals(heroHp - other.def.damage, world.hero.hp);
        assertFalse(other.isAlive());
        assertEquals(enemy.def.score + other.def.score, world.score);
        world.release();
    }

    /** A world whose first two enemies are alive at (240, 400) and (240, 600). */
    private static GameWorld twoEnemies() {
        GdxTestSupport.reset();
        GameWorld world = new GameWorld();
        for (int i = 0; i < 100 && world.enemies.size() < 2; i++) {
            world.update();
        }
        for (int i = 0; i < 2; i++) {
            world.enemies.get(i).posX = 240;
            world.enemies.get(i).posY = 400 + 200 * i;
        }
        return world;
    }

    @Test
    public void aShotOrABeamDamagesOnlyTheFirstEnemyItMeetsOncePerFrame() {
        GameWorld world = twoEnemies();
        Enemy first = (Enemy) world.enemies.get(0);
        Enemy second = (Enemy) world.enemies.get(1);
        // Both get 1000 hp, so one 100-damage hit shows as 900.
        first.hp = second.hp = 1000;
        // a shot 25 px a frame, moved in steps of 10, 10 and 5, dies on its first hit
        Projectile shot = new Projectile(world);
        shot.spawn(240, 370, 0, 25, 0, 12, 100, 0);
        assertFalse(shot.active);
        assertEquals(900, first.hp);
        // and spares an enemy beside the one it hit
        second.posY = 400;
        shoot(world, 240, 399, 100);
        assertEquals(800, first.hp);
        assertEquals(1000, second.hp);

        // a beam stops at the nearest enemy
        second.posY = 600;
        first.hp = second.hp = 1000;
        Projectile beam = new Projectile(world);
        beam.spawn(240, 100, 0, 0, 700, 48, 100, 0);
        assertEquals(900, first.hp);
        assertEquals(1000, second.hp);
        // Unlike the shot above, the beam is not used up by its hit.
        assertTrue(beam.active);
        world.release();
    }

    @Test
    public void aMissileRetargetsWhenItsEnemyDiesAndGivesItsEffectBackToItsOwnPool() {
        GameWorld world = twoEnemies();
        // Free counts of both effect pools are taken first, so the release below can be checked to
        // return exactly one effect, to pool 1 and not to pool 0.
        int[] free = {AssetLoader.daodanEffectPools[0].getFree(), AssetLoader.daodanEffectPools[1].getFree()};
        Projectile missile = new Projectile(world);
        missile.spawn(240, 100, 8, 0.25f, 100, 14, 100, 0);
        // Clearing settling lets this single update already pick a target.
        missile.settling = false;
        missile.update();
        assertEquals(0, missile.targetIndex);

        world.enemies.get(0).die(0);
        // Setting the timer to the full interval makes the following updates retarget without
        // waiting, and two updates reach index 1.
        missile.retargetTimer = missile.retargetInterval;
        missile.update();
        missile.update();
        assertEquals(1, missile.targetIndex);

        missile.release();
        assertEquals(free[0], AssetLoader.daodanEffectPools[0].getFree());
        assertEquals(free[1] + 1, AssetLoader.daodanEffectPools[1].getFree());

        // a pet shot with no enemy to aim at flies straight up
        world.enemies.get(1).die(0);
        Projectile pet = new Projectile(world);
        pet.spawn(100, 100, 0, 10, 200, 14, 100, 0);
        assertEquals(0, pet.velocityX, 0);
        assertEquals(10, pet.velocityY, 0);
        world.release();
    }
}
