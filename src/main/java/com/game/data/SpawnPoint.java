package com.game.data;

/**
 * One spawn row of the stage tables. npc1 rows fill x and y, npc2 rows also the speeds, and npc3
 * rows every field.
 */
public final class SpawnPoint {
    public int enemyId;
    public int x;
    public int y;
    public int moveMode;
    public float speedX;
    public float speedY;
}
