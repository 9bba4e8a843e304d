/*
 * Reads one tab-separated table per pet, from res/data/pet1.txt up to AssetLoader.petCount, into
 * petTable[pet][row][column], skipping each file's first line; each row has ten float slots.
 */
package com.game.data;

import com.game.app.core.AssetLoader;
import com.game.app.core.GameUtils;

/**
 * 宠物数据
 */
public final class PetData extends DataLoader {
    public float[][][] petTable;

    public PetData() {
        petTable = new float[AssetLoader.petCount][][];
    }

    /**
     * 读取宠物文件
     */
    public final void loadPets() {
        String[] values;
        String[] record;
        for (int j = 0, len = AssetLoader.petCount; j < len; j++) {
            values = GameUtils.readDecodedFile("res/data/pet" + (j + 1) + ".txt").trim().split("\r\n");
            petTable[j] = new float[values.length - 1][10];
            for (int i = 1; i < values.length; i++) {
                record = values[i].trim().split("\t");
                for (int k = 0; k < record.length; k++) {
                    // Columns a row lacks stay 0; a row with more than ten columns throws
                    // ArrayIndexOutOfBoundsException.
                    petTable[j][i - 1][k] = Float.parseFloat(record[k]);
                }
            }
        }

    }

}
