package com.game.ui;

/**
 * One enemy row of an enemy file: the strength of that file's enemy kind from a given level on.
 * LevelLoader passes columns 1 to 14; columns 6 to 14 are read but not used.
 */
public final class EnemyDef {
    /**
     * Setting 1 of the file the row comes from, the same for every row of one file.
     */
    public int theme;
    // The row is used from this level on.
    public int level;
    public int hp;
    // Added to the world's score when the enemy is shot down.
    public int score;
    // Taken from the hero's hp when the enemy runs into it.
    public int damage;
    // Added to the hero's energy when shot down; 100 starts the transformation.
    public int energy;

    public final void init(int level, int hp, int score, int damage, int energy, int c6, int c7,
            int c8, int c9, int c10, int c11, int c12, int c13, int c14) {
        this.level = level;
        this.hp = hp;
        this.score = score;
        this.damage = damage;
        this.energy = energy;
    }
}
