package com.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.GdxTestSupport;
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
        shoot(world, 240, 399, hp - 100);
        assertFalse(enemy.isAlive());
        assertEquals(enemy.def.score, world.score);
        assertTrue(shoot(world, 240, 399, 100).active);

        Enemy other = (Enemy) world.enemies.get(1);
        int heroHp = world.hero.hp;
        other.posX = world.hero.posX;
        other.posY = world.hero.posY;
        world.update();
        assertEquals(heroHp - other.def.damage, world.hero.hp);
        assertFalse(other.isAlive());
        assertEquals(enemy.def.score + other.def.score, world.score);
        world.release();
    }
}
