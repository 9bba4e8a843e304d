/*
 * Provides a vector-angle helper and two file readers. The readers open an internal asset, or,
 * when AssetLoader.useInternalFiles is false, an external file named by the path's last segment.
 * The second reader also XORs the text with a repeating key; both print any error and return ""
 * instead of throwing.
 */
package com.game.app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class GameUtils {
    /** Angle in degrees of the vector from (x1, y1) to (x2, y2). */
    public static float angleBetween(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        float dist = (float) Math.sqrt(Math.pow(x, 2.0D) + Math.pow(y, 2.0D));
        // Equals acos(x / dist) in degrees; dist is replaced by 1 when it is zero, so a
        // zero-length vector yields 90 instead of dividing by zero.
        float angle = (float) (180.0D / (Math.PI / (float) Math.acos(x / (dist == 0.0F ? 1.0F : dist))));
        if (y < 0.0F) {
            angle = -angle;
        } else if (y == 0.0F && x < 0.0F) {
            angle = 180.0F;
        }
        // Moves negative angles into range: (0,0) to (0,-1) gives acos 90, negated to -90, then
        // 270.
        if (y < 0.0F) {
            angle += 360.0F;
        }
        return angle;
    }

    public static String readTextFile(String path) {
        String res = "";
        try {
            FileHandle file;
            if (AssetLoader.useInternalFiles)
                file = Gdx.files.internal(path);
            else {
                String[] parts = path.split("/");
                // Only the file name is kept, so nested asset paths map onto the external storage
                // root.
                file = Gdx.files.external("" + parts[parts.length - 1]);
            }
            byte[] bytes = file.readBytes();
            res = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * XORs each character with the key, cycling the key from its start when it runs out; a null
     * src returns null.
     */
    private static String xorCipher(String src, String key) {
        if (src != null) {
            char[] srcArray = src.toCharArray();
            char[] keyArray = key.toCharArray();
            StringBuffer resultArray = new StringBuffer();
            int keyIndex = 0;
            for (int i = 0; i < srcArray.length; i++) {
                resultArray.append((char) (srcArray[i] ^ keyArray[keyIndex]));
                if (keyIndex < keyArray.length - 1)
                    keyIndex++;
                else keyIndex = 0;
            }
            return resultArray.toString();
        } else return null;
    }

    public static String readDecodedFile(String path) {
        String res = "";
        try {
            FileHandle file;
            if (AssetLoader.useInternalFiles)
                file = Gdx.files.internal(path);
            else {
                String[] parts = path.split("/");
                file = Gdx.files.external("" + parts[parts.length - 1]);
            }
            byte[] bytes = file.readBytes();
            res = new String(bytes, "UTF-8");
            res = xorCipher(res, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
