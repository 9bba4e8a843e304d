package com.game.ui;

/**
 * One enemy kind, built by LevelLoader from one enemy file; LevelLoader.kinds holds the 15 kinds
 * in StageData.atlasNames order, so an npc3 enemy id is an index into it.
 */
public final class EnemyKind {
    /**
     * Theme index of the kind's plane atlas (StageData.loadAtlas and planeSizes).
     */
    public int theme;
    /**
     * 0 for an ordinary enemy, 1 for a small boss and 2 for a boss, which is announced and brings
     * the boss music.
     */
    public int category;
    /**
     * paths[m] is the path of move mode m: segments of {ticks, vx, vy}, each speed added to the
     * spawn speed for that many ticks. An empty path keeps the spawn speed.
     */
    public int[][][] paths;
    /**
     * grid[m] belongs to paths[m]: [0] the mode, [1] the segment the path loops back to after its
     * last one, or -1 to keep the last speed.
     */
    public int[][] grid;
    /**
     * Rows in ascending level order.
     */
    public EnemyDef[] defs;

    public final void init(int theme, int category, int[][][] paths, int[][] grid, EnemyDef[] defs) {
        this.theme = theme;
        this.category = category;
        this.paths = paths;
        this.grid = grid;
        this.defs = defs;
    }

    /**
     * The last row whose level the given level has reached; the first row below that.
     */
    public final EnemyDef defFor(int level) {
        EnemyDef def = defs[0];
        for (int i = 1; i < defs.length; i++) {
            if (defs[i].level <= level) {
                def = defs[i];
            }
        }
        return def;
    }
}
