package com.game.data;

import com.game.app.core.GameData;

/**
 * The hero, enemy theme and level tables, with the rank, upgrade cost and stat rules read from them.
 */
public final class LevelMapper {
    /**
     * Hero rows (res/data/hero.txt), one per hero 0..3: [1] buy price, [2..5] value of stats 0..3
     * at rank 1, [6] gain per rank in percent of the rank-1 value, [8] name, [11..14] base upgrade
     * cost of stats 0..3.
     */
    public String[][] heroRows;
    /**
     * Enemy theme rows (res/data/enemy.txt) in StageData.atlasNames order, rows 10..14 the bosses:
     * [1] atlas, [2] first level the theme replaces the weaker ones of its group, [6] name,
     * [7] description.
     */
    public String[][] enemyThemes;
    /**
     * Level rows (res/data/levelinfo.txt), row level - 1: [1] name, [2] description, [3] enemy
     * combat power, [4] reward gems.
     */
    public String[][] levelInfo;

    public LevelMapper() {
        heroRows = DataLoader.readTable("res/data/hero.txt");
        enemyThemes = DataLoader.readTable("res/data/enemy.txt");
        levelInfo = DataLoader.readTable("res/data/levelinfo.txt");
    }

    /**
     * The highest rank of a stat. MaxLevelListener's one-key upgrade sums the steps up to rank 6.
     */
    public int maxRank(int hero) {
        return 6;
    }

    /**
     * Gems to raise a stat from rank to rank + 1: the base cost times the rate of the rank and
     * the factor of the stat, the same step MaxLevelListener sums.
     */
    public int upgradeCost(int hero, int stat, int rank) {
        float cost = Float.parseFloat(heroRows[hero][stat + 11]);
        switch (rank) {
        case 0:
        case 1:
            cost *= 0.04F;
            break;
        case 2:
            cost *= 0.07F;
            break;
        case 3:
            cost *= 0.1F;
            break;
        case 4:
            cost *= 0.13F;
            break;
        case 5:
            cost *= 0.16F;
        }
        switch (stat) {
        case 0:
            cost *= 1.2F;
            break;
        case 1:
            cost *= 0.8F;
            break;
        case 2:
            cost *= 1.1F;
            break;
        case 3:
            cost *= 0.9F;
        }
        return (int) cost;
    }

    /**
     * Value of a stat at the hero's rank plus delta; delta -1 gives the value at the max rank.
     * Stat 4, the combat power, is the sum of stats 0..3.
     */
    public float statValue(int hero, int stat, int delta) {
        if (stat == 4) {
            float power = 0;
            for (int i = 0; i < 4; i++) {
                power += statValue(hero, i, delta);
            }
            return power;
        }
        int rank = delta == -1 ? maxRank(hero) : GameData.rankTable[hero][stat] + delta;
        float value = Float.parseFloat(heroRows[hero][stat + 2]);
        return value + value * Float.parseFloat(heroRows[hero][6]) / 100 * (rank - 1);
    }

    /**
     * The strongest theme of id's group of five whose first level ([2]) the level has reached,
     * never a weaker one than id.
     */
    public int enemyIdForLevel(int level, int id) {
        int last = id - id % 5 + 4;
        for (int k = id + 1; k <= last; k++) {
            if (Integer.parseInt(enemyThemes[k][2]) <= level) {
                id = k;
            }
        }
        return id;
    }
}
