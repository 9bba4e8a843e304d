package com.game.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.anim.actor.EventTracker;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameData;
import com.game.core.data.assets.GameSprites;
import com.game.data.Difficulty;
import com.game.data.LevelLoader;
import com.game.data.PetData;
import com.game.data.SpawnPoint;
import com.game.data.StageData;

/**
 * The play field: the hero, the enemies, the shots, the explosions and the moving background.
 * The play screen runs it with update, one tick per frame of normal play; draw only draws, so the
 * field can be shown still behind the dialogs.
 * <p>
 * The enemies come in groups from the level's npc3 table, the next group once no enemy of the
 * last one is alive. A boss group is announced first. When the last group is gone the level is
 * cleared; in endless mode (gameMode 2) the next stage's table follows instead.
 */
public class GameWorld extends Actor {
    public Hero hero;
    // The same object as hero, under the name the projectiles use.
    public GameEntity player;
    /**
     * Dead enemies stay in the list, so that an index a missile holds stays valid; they are
     * dropped only when the next group comes.
     */
    public List<GameEntity> enemies = new ArrayList<GameEntity>();
    public int score;
    /**
     * The score of every enemy spawned so far, the most the level can give; the result rates
     * score against it.
     */
    public int maxScore;
    // Frames of fade the screen should draw; it takes and clears the request.
    public int flashFrames;
    List<Projectile> shots = new ArrayList<Projectile>();
    List<ParticleEffectPool.PooledEffect> effects = new ArrayList<ParticleEffectPool.PooledEffect>();
    // Background pieces: {effectSprites index, x, y, speedX, speedY, 1 if it comes round again}.
    List<float[]> decors = new ArrayList<float[]>();
    static PetData pets;
    StageData stageData;
    int group;
    int lastGroup;
    // Ticks left before the next group may come.
    int waveTicks;
    // Ticks left of the boss warning; the boss group comes when it ends.
    int warnTicks;
    boolean cleared;
    boolean secondScreen;
    int endTicks;

    public GameWorld() {
        // The enemy files and pets are read on the first play only: a second loadAll would
        // append the kinds again.
        if (LevelLoader.kinds == null) {
            LevelLoader.init();
            LevelLoader.loadAll();
        }
        if (pets == null) {
            pets = new PetData();
            pets.loadPets();
        }
        GameSprites.load();
        stageData = Difficulty.instance.stageData;
        stageData.loadTables();
        if (AssetLoader.gameMode == 2) {
            AssetLoader.stage = 1;
        }
        loadGroups();
        hero = new Hero(this, pets.petTable[GameData.currentHero]);
        player = hero;
        showScreen(stageData.screen1Table);
        AssetLoader.playSound(9 + GameData.currentHero);
    }

    /**
     * Reads the spawn table of the level, or in endless mode of the stage, and starts at its lowest
     * group.
     */
    private void loadGroups() {
        stageData.loadNpc3("" + (AssetLoader.gameMode == 2 ? AssetLoader.stage : AssetLoader.level));
        group = Integer.MAX_VALUE;
        lastGroup = Integer.MIN_VALUE;
        for (int i = 0; i < stageData.npc3Table.length; i++) {
            group = Math.min(group, (int) stageData.npc3Table[i][0]);
            lastGroup = Math.max(lastGroup, (int) stageData.npc3Table[i][0]);
        }
        waveTicks = 60;
    }

    /**
     * Puts up the background pieces of a screen table (sprite, x, y); they scroll down and come
     * round again.
     */
    private void showScreen(float[][] table) {
        for (int i = decors.size() - 1; i >= 0; i--) {
            if (decors.get(i)[5] == 1) {
                decors.remove(i);
            }
        }
        for (int i = 0; i < table.length; i++) {
            decors.add(new float[] {table[i][0], table[i][1], table[i][2], 0, -1, 1});
        }
    }

    public void update() {
        float dt = Gdx.graphics.getDeltaTime();
        // The background sprites and the warning are shared, so each is advanced once here.
        for (int i = 6; i <= 11; i++) {
            AssetLoader.effectSprites[i].act(dt);
        }
        for (int i = decors.size() - 1; i >= 0; i--) {
            float[] d = decors.get(i);
            d[1] += d[3];
            d[2] += d[4];
            if (d[2] < -200 && d[5] == 1) {
                d[2] += 1200;
            } else if (d[2] < -200 || d[1] < -200 || d[1] > AssetLoader.screenWidth + 200) {
                decors.remove(i);
            }
        }
        spawnWaves();
        for (int i = 0; i < enemies.size(); i++) {
            Enemy e = (Enemy) enemies.get(i);
            if (e.isAlive()) {
                e.update();
                // Running into the hero hurts it; an ordinary enemy is destroyed by the crash.
                if (e.isAlive() && !hero.dead && Math.abs(e.posX - hero.posX) < e.size + 20 && Math.abs(e.posY - hero.posY) < e.size / 2 + 30) {
                    hero.hurt(e.def.damage);
                    if (e.kind.category == 0) {
                        e.die(1);
                    }
                }
            }
        }
        for (int i = 0; i < shots.size(); i++) {
            shots.get(i).update();
        }
        for (int i = shots.size() - 1; i >= 0; i--) {
            if (!shots.get(i).active) {
                shots.remove(i).release();
            }
        }
        if (!hero.dead) {
            hero.update();
        }
        for (int i = effects.size() - 1; i >= 0; i--) {
            effects.get(i).update(dt);
            if (effects.get(i).isComplete()) {
                effects.remove(i).free();
            }
        }
        if (cleared || hero.dead) {
            endTicks++;
        }
    }

    private void spawnWaves() {
        if (cleared) {
            return;
        }
        if (warnTicks > 0) {
            if (--warnTicks == 0) {
                spawnGroup(group++);
            }
            return;
        }
        for (int i = 0; i < enemies.size(); i++) {
            if (enemies.get(i).isAlive()) {
                return;
            }
        }
        if (--waveTicks > 0) {
            return;
        }
        waveTicks = 60;
        if (group > lastGroup) {
            if (AssetLoader.gameMode == 2) {
                AssetLoader.stage++;
                loadGroups();
            } else if (!hero.dead) {
                cleared = true;
                hero.startTransform(1);
                AssetLoader.playSound(7);
            }
        } else {
            int boss = bossOf(group);
            if (boss >= 0) {
                warnTicks = 120;
                AssetLoader.effectSprites[11].setAnimation("action_0", true);
                // Boss themes alternate between the two boss tracks.
                AssetLoader.stopMusic(1);
                AssetLoader.playMusic(4 + boss % 2);
            } else {
                spawnGroup(group++);
            }
        }
    }

    /**
     * The theme of the boss in group g, or -1 when it has none.
     */
    private int bossOf(int g) {
        Vector list = stageData.getEnemyList(g);
        for (int i = 0; i < list.size(); i++) {
            EnemyKind kind = (EnemyKind) LevelLoader.kinds.get(((SpawnPoint) list.get(i)).enemyId);
            if (kind.category == 2) {
                return kind.theme;
            }
        }
        return -1;
    }

    private void spawnGroup(int g) {
        // Only here are dead enemies dropped, and every shot then looks for a new target, so no
        // missile keeps the index of a removed enemy.
        for (int i = enemies.size() - 1; i >= 0; i--) {
            if (!enemies.get(i).isAlive()) {
                enemies.remove(i);
            }
        }
        for (int i = 0; i < shots.size(); i++) {
            shots.get(i).targetIndex = -1;
        }
        int level = AssetLoader.gameMode == 2 ? AssetLoader.stage : AssetLoader.level;
        Vector list = stageData.getEnemyList(g);
        for (int i = 0; i < list.size(); i++) {
            SpawnPoint p = (SpawnPoint) list.get(i);
            EnemyKind kind = (EnemyKind) LevelLoader.kinds.get(p.enemyId);
            EnemyDef def = kind.defFor(level);
            // A boss atlas empties the cache, so each enemy keeps its own copy of the animation.
            stageData.loadAtlas(kind.theme);
            Enemy e = new Enemy(this, kind, def, new EventTracker((EventTracker) stageData.atlasCache.get("" + kind.theme)));
            e.spawn(p.x, p.y, p.speedX, p.speedY, p.enemyId, StageData.planeSizes[kind.theme][0] / 2, def.hp, p.moveMode);
            enemies.add(e);
            maxScore += def.score;
        }
        // The group's shooting stars (npc1) and meteors (npc2) cross the background.
        list = stageData.getNpc1List(g);
        for (int i = 0; i < list.size(); i++) {
            SpawnPoint p = (SpawnPoint) list.get(i);
            decors.add(new float[] {9, p.x, p.y, -6, -6, 0});
        }
        list = stageData.getNpc2List(g);
        for (int i = 0; i < list.size(); i++) {
            SpawnPoint p = (SpawnPoint) list.get(i);
            decors.add(new float[] {10, p.x, p.y, p.speedX, p.speedY, 0});
        }
    }

    Projectile fire(float x, float y, float speedX, float speedY, int type, int size, int damage) {
        Projectile shot = new Projectile(this);
        shot.spawn(x, y, speedX, speedY, type, size, damage, 0);
        shots.add(shot);
        return shot;
    }

    void addEffect(ParticleEffectPool pool, float x, float y) {
        ParticleEffectPool.PooledEffect effect = pool.obtain();
        effect.setPosition(x, y);
        effects.add(effect);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int i = 0; i < decors.size(); i++) {
            EventTracker sprite = AssetLoader.effectSprites[(int) decors.get(i)[0]];
            sprite.setPosition(decors.get(i)[1], decors.get(i)[2]);
            sprite.draw(batch, parentAlpha);
        }
        for (int i = 0; i < enemies.size(); i++) {
            if (enemies.get(i).isAlive()) {
                enemies.get(i).render(batch);
            }
        }
        for (int i = 0; i < shots.size(); i++) {
            shots.get(i).render(batch);
        }
        hero.render(batch);
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).draw(batch);
        }
        if (warnTicks > 0) {
            AssetLoader.effectSprites[11].setPosition(AssetLoader.screenWidth / 2, AssetLoader.screenHeight / 2);
            AssetLoader.effectSprites[11].draw(batch, parentAlpha);
        }
    }

    public boolean isLevelCleared() {
        return cleared;
    }

    /**
     * Ticks of play since the level was cleared or the hero died; 0 while the game goes on.
     */
    public int gameOverTicks() {
        return endTicks;
    }

    public boolean isPlayerDead() {
        return hero.dead;
    }

    public void revive() {
        hero.revive();
        endTicks = 0;
    }

    /**
     * Switches the background between the two screen tables, at the dark middle of a
     * transformation.
     */
    public void advanceStage() {
        secondScreen = !secondScreen;
        showScreen(secondScreen ? stageData.screen2Table : stageData.screen1Table);
    }

    public void moveX(float dx) {
        if (!hero.dead) {
            hero.posX = MathUtils.clamp(hero.posX + dx, 20, AssetLoader.screenWidth - 20);
            if (hero.getState() != 3 && dx != 0) {
                hero.setState(dx < 0 ? 1 : 2);
            }
        }
    }

    public void moveY(float dy) {
        if (!hero.dead) {
            hero.posY = MathUtils.clamp(hero.posY + dy, 40, AssetLoader.screenHeight - 100);
        }
    }

    /**
     * A bomb hits every enemy on the screen for twenty bullets' damage.
     */
    public void useBomb() {
        for (int i = 0; i < enemies.size(); i++) {
            GameEntity e = enemies.get(i);
            if (e.isAlive() && e.getCenterY() < AssetLoader.screenHeight) {
                e.hp -= hero.bulletDamage * 20;
                e.onDamaged();
                if (e.hp <= 0) {
                    e.die(1);
                }
            }
        }
        addEffect(AssetLoader.dbzEffectPool, AssetLoader.screenWidth / 2, AssetLoader.screenHeight / 2);
        AssetLoader.playSound(1);
        flashFrames = 20;
    }

    /**
     * The hero cannot be hurt for five seconds.
     */
    public void useShield() {
        hero.raiseShield();
    }

    /**
     * Gives back the shots' and the explosions' effects and stops the looping sounds and the boss
     * music; the shared assets stay loaded.
     */
    public void release() {
        for (int i = 0; i < shots.size(); i++) {
            shots.get(i).release();
        }
        shots.clear();
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).free();
        }
        effects.clear();
        hero.release();
        AssetLoader.stopJgSound();
        // The screen stops only tracks 1 and 2 on leaving; stopMusic stops every track.
        AssetLoader.stopMusic(4);
    }
}
