package com.game.data;

import com.game.app.core.GameUtils;

/**
 * Base of the table holders. Reads a text table through GameUtils.readDecodedFile: CRLF rows, row 0
 * a header that is skipped, fields split on tabs and kept as strings.
 */
public class DataLoader {
    /**
     * The rows of the table, header excluded; each row holds its fields in file order.
     */
    public String[][] data;

    public DataLoader() {
    }

    /**
     * Reads the table at path into data.
     */
    public DataLoader(String path) {
        data = readTable(path);
    }

    /**
     * Parses a table file. A header-only or missing file gives no rows.
     */
    public static String[][] readTable(String path) {
        String[] values = GameUtils.readDecodedFile(path).trim().split("\r\n");
        String[][] rows = new String[values.length - 1][];
        for (int i = 1; i < values.length; i++) {
            rows[i - 1] = values[i].trim().split("\t");
        }
        return rows;
    }
}
