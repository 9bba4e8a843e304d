package com.game.data;

import com.badlogic.gdx.math.MathUtils;
import com.game.app.core.GameData;

/**
 * Holds the data tables the menu and the play screen read: achievements, heroes, enemy themes,
 * levels and the stage data.
 */
public final class Difficulty {
    /**
     * Set by the constructor; AssetLoader.initAssets creates the one instance and loads it.
     */
    public static Difficulty instance;
    /**
     * rand[0] + 1 is the story level with the lower stamina cost (StageData.staminaCost), drawn in
     * load from the levels unlocked so far.
     */
    public static int[] rand = new int[1];
    /**
     * Achievement rows (res/data/achieve.txt), one per GameData.achievementStates entry: [0] name,
     * [1] description, [2] reward gems, [3] target, [4] index of the GameData.counters entry.
     */
    public DataLoader achievementTable;
    /**
     * Hero, enemy theme and level tables.
     */
    public LevelMapper upgradeTable;
    /**
     * Maps npc3 enemy ids to the level's themes; the same object as upgradeTable.
     */
    public LevelMapper enemyTable;
    public StageData stageData;

    public Difficulty() {
        instance = this;
    }

    public void load() {
        achievementTable = new DataLoader("res/data/achieve.txt");
        upgradeTable = new LevelMapper();
        enemyTable = upgradeTable;
        stageData = new StageData();
        rand[0] = MathUtils.random(GameData.counters[0]);
    }

    /**
     * Frees the per-level data when the play screen is disposed; the tables stay for the menu.
     */
    public void unload() {
        stageData.clearAtlases();
    }

    /**
     * Enemy combat power of a level (1-based).
     */
    public static int getEnemyPower(int level) {
        return Integer.parseInt(instance.upgradeTable.levelInfo[level - 1][3]);
    }

    /**
     * Reward gems of a level (1-based).
     */
    public static int getReward(int level) {
        return Integer.parseInt(instance.upgradeTable.levelInfo[level - 1][4]);
    }
}
