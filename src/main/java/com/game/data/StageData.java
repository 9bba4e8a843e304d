/*
 * Loads level data: tab-separated float tables for npc1, npc2, npc3, level1, screen1 and screen2,
 * plus per-theme enemy atlases paired with their JSON in an EventTracker. loadTables fills each
 * shared table once, while loadNpc3 replaces npc3Table on every call. getNpc1List, getNpc2List and
 * getEnemyList keep the rows whose column 0 equals the group and turn them into SpawnPoint
 * objects, so their table must be loaded first. Atlases are cached by theme in atlasCache and
 * tracked in loadedAtlases until clearAtlases disposes them.
 */
package com.game.data;

import com.anim.actor.EventTracker;
import com.game.app.core.AssetLoader;
import com.game.app.core.GameUtils;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.Vector;

public final class StageData extends DataLoader {
    // npc1数据表
    public float[][] npc1Table;
    // npc2数据表
    public float[][] npc2Table;
    // npc3制定关卡敌人出场列表
    public float[][] npc3Table;
    // screen1数据表
    public float[][] screen1Table;
    // screen2数据表
    public float[][] screen2Table;
    // 关卡信息表
    public float[][] level1Table;
    /**
     * Fifteen pairs in the same order as atlasNames: indices 0-4, 5-9 and 10-14 each share one
     * pair.
     */
    public static int[][] planeSizes = {{55, 55}, {55, 55}, {55, 55},
            {55, 55}, {55, 55}, {90, 68}, {90, 68}, {90, 68}, {90, 68},
            {90, 68}, {250,167}, {250, 167}, {250, 167}, {250, 167}, {250, 167}};
    /**
     * Indexed by theme in loadAtlas, which also picks folder d(theme + 1); for example theme 5
     * reads res/plane/d6/smallboss.atlas and smallboss.json. A theme outside 0-14 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] atlasNames = {"bing", "bing2", "bing3", "bing4", "bing5",
            "smallboss", "smallboss2", "smallboss3", "smallboss4", "smallboss5",
            "boss1", "boss2", "boss3", "boss4", "boss5"};
    /**
     * Keys are the theme as a decimal string ("" + theme); values are EventTracker objects.
     */
    public HashMap atlasCache = new HashMap();
    /**
     * Every atlas loaded since the last clearAtlases, evicted ones too: enemies still on screen
     * draw from an evicted atlas, so clearAtlases, when the play screen frees the level, disposes
     * them.
     */
    private Vector loadedAtlases = new Vector();

    /**
     * 根据类别与关卡号返回对应数值
     */
    public static int staminaCost(int mode, int level) {
        // Only mode 0 has a level-dependent result; mode 1 gives 8 and every other mode gives 10.
        switch (mode) {
        case 0:
            // Mode 0 returns 10 except at level Difficulty.rand[0] + 1. For example, with rand[0]
            // = 3, level 4 gives 8 because it is a multiple of 4, while with rand[0] = 4, level 5
            // gives 5.
            if (level == Difficulty.rand[0] + 1) {
                if (level % 4 == 0) return 8;
                return 5;
            }
            return 10;
        case 1:
            return 8;
        case 2:
            return 10;
        default:
            return 10;
        }
    }

    /**
     * After this both collections are empty, so the next loadAtlas for any theme reads its files
     * from disk again.
     */
    public final void clearAtlases() {
        for (int i = 0; i < loadedAtlases.size(); i++) {
            ((TextureAtlas) loadedAtlases.get(i)).dispose();
        }
        loadedAtlases.clear();
        atlasCache.clear();
    }

    public final void loadAtlas(int theme) {
        // Loading happens only on a cache miss, so repeated calls with the same theme do nothing
        // until the theme is evicted or cleared.
        if (atlasCache.get("" + theme) == null) {
            // Themes 10-14 first evict every cached atlas, so afterwards that atlas is the only
            // entry in the cache. The evicted atlases stay loaded until clearAtlases.
            if (theme > 9) {
                atlasCache.clear();
            }
            TextureAtlas atlas = new TextureAtlas("res/plane/d" + (theme + 1) + "/" +
                    atlasNames[theme] + ".atlas");
            // The atlas is tracked before the JSON is read, so if that read throws, clearAtlases
            // still disposes it.
            loadedAtlases.add(atlas);
            String json = GameUtils.readTextFile("res/plane/d" + (theme + 1) + "/" +
                    atlasNames[theme] + ".json").trim();
            atlasCache.put("" + theme, new EventTracker(atlas, json));
        }
    }

    /**
     * 读取npc3文件
     */
    public final void loadNpc3(String id) {
        // Ids wrap onto eight files: (id - 1) % 8 + 1, so id "10" gives (9 % 8) + 1 = 2 and reads
        // res/data/npc32.txt. An id that is not an integer throws NumberFormatException.
        String text = GameUtils.readDecodedFile("res/data/npc3" + ((Integer.parseInt(id) - 1) % 8 + 1) + ".txt");
        System.out.println("levelId====================" + id);
        String[] values = text.trim().split("\r\n");
        // The first file line is skipped; each row gets seven float slots, and columns a row lacks
        // stay 0.
        npc3Table = new float[values.length - 1][7];
        String[] record;
        for (int i = 1; i < values.length; i++) {
            record = values[i].trim().split("\t");
            for (int j = 0; j < record.length; j++) {
                npc3Table[i - 1][j] = Float.parseFloat(record[j]);
            }
        }
    }

    /**
     * 获取npc3的敌人出场列表
     */
    public final Vector getEnemyList(int group) {
        // Row columns: 0 group, 1 enemy id, 2-3 x and y, 4-5 speedX and speedY, 6 moveMode.
        // Matching rows keep file order, and the result is empty when none match.
        Vector vector = new Vector();
        for (int j = 0; j < npc3Table.length; j++) {
            if (npc3Table[j][0] == group) {
                SpawnPoint p = new SpawnPoint();
                // In game mode 2 the raw id is mapped through enemyTable using AssetLoader.stage;
                // otherwise levels above 8 map it using the level, and lower levels use it as is.
                // For example, mode 0 at level 9 calls enemyIdForLevel(9, rawId).
                if (AssetLoader.gameMode == 2) {
                    p.enemyId = Difficulty.instance.enemyTable.enemyIdForLevel(AssetLoader.stage, (int) npc3Table[j][1]);
                } else if (AssetLoader.level > 8) {
                    p.enemyId = Difficulty.instance.enemyTable.enemyIdForLevel(AssetLoader.level, (int) npc3Table[j][1]);
                } else {
                    p.enemyId = (int) npc3Table[j][1];
                }
                p.x = (int) npc3Table[j][2];
                p.y = (int) npc3Table[j][3];
                p.speedX = npc3Table[j][4];
                p.speedY = npc3Table[j][5];
                p.moveMode = (int) npc3Table[j][6];
                vector.add(p);
            }
        }
        return vector;
    }

    /**
     * 读取数据表
     */
    public final void loadTables() {
        String[] values;
        // Each table loads only while its field is null, so calling loadTables again does no file
        // reads for tables already loaded. Row widths are npc1 3, npc2 5, level1 5, screen1 3 and
        // screen2 3, and each file's first line is skipped.
        if (npc1Table == null) {
            values = GameUtils.readDecodedFile("res/data/npc1.txt").trim().split("\r\n");
            npc1Table = new float[values.length - 1][3];
            String[] record;
            for (int i = 1; i < values.length; i++) {
                record = values[i].trim().split("\t");
                for (int j = 0; j < record.length; j++) {
                        npc1Table[i - 1][j] = Float.parseFloat(record[j]);
                    }
            }
        }
        if (npc2Table == null) {
            values = GameUtils.readDecodedFile("res/data/npc2.txt").trim().split("\r\n");
            npc2Table = new float[values.length - 1][5];
            String[] record;
            for (int i = 1; i < values.length; i++) {
                record = values[i].trim().split("\t");
                for (int j = 0; j < record.length; j++) {
                        npc2Table[i - 1][j] = Float.parseFloat(record[j]);
                    }
            }
        }
        if (level1Table == null) {
            values = GameUtils.readDecodedFile("res/data/level1.txt").trim().split("\r\n");
            level1Table = new float[values.length - 1][5];
            String[] record;
            for (int i = 1; i < values.length; i++) {
                record = values[i].trim().split("\t");
                for (int j = 0; j < record.length; j++) {
                        level1Table[i - 1][j] = Float.parseFloat(record[j]);
                    }
            }
        }
        if (screen1Table == null) {
            values = GameUtils.readDecodedFile("res/data/screen1.txt").trim().split("\r\n");
            screen1Table = new float[values.length - 1][3];
            String[] record;
            for (int i = 1; i < values.length; i++) {
                record = values[i].trim().split("\t");
                for (int j = 0; j < record.length; j++) {
                        screen1Table[i - 1][j] = Float.parseFloat(record[j]);
                    }
            }
        }
        if (screen2Table == null) {
            values = GameUtils.readDecodedFile("res/data/screen2.txt").trim().split("\r\n");
            screen2Table = new float[values.length - 1][3];
            String[] record;
            for (int i = 1; i < values.length; i++) {
                record = values[i].trim().split("\t");
                for (int j = 0; j < record.length; j++) {
                        screen2Table[i - 1][j] = Float.parseFloat(record[j]);
                    }
            }
        }
    }

    /**
     * 获取npc1的出场列表
     */
    public final Vector getNpc1List(int group) {
        // Uses columns 0-2 only; speeds and enemyId are not set here. npc1Table must have been
        // filled by loadTables first.
        Vector vector = new Vector();
        for (int j = 0; j < npc1Table.length; j++) {
            if (npc1Table[j][0] == group) {
                SpawnPoint p = new SpawnPoint();
                p.x = (int) npc1Table[j][1];
                p.y = (int) npc1Table[j][2];
                vector.add(p);
            }
        }
        return vector;
    }

    /**
     * 获取npc2的出场列表
     */
    public final Vector getNpc2List(int group) {
        // Like getNpc1List, but columns 3 and 4 also set speedX and speedY.
        Vector vector = new Vector();
        for (int j = 0; j < npc2Table.length; j++) {
            if (npc2Table[j][0] == group) {
                SpawnPoint p = new SpawnPoint();
                p.x = (int) npc2Table[j][1];
                p.y = (int) npc2Table[j][2];
                p.speedX = npc2Table[j][3];
                p.speedY = npc2Table[j][4];
                vector.add(p);
            }
        }
        return vector;
    }

}
