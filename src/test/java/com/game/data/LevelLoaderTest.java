/*
 * Feeds LevelLoader a hand-written normal0.txt and checks how a level file, split into parts by
 * lines starting with #, becomes the first EnemyKind: a header with theme and category, one row
 * per strength, then grid rows each followed by their path. Broken files must throw rather than
 * load.
 */
package com.game.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.game.GdxTestSupport;
import com.game.ui.EnemyKind;
import org.junit.Test;

public class LevelLoaderTest {

    /**
     * Nine zero columns that end a strength row after its own six fields.
     */
    private static final String ROW = "\t0\t0\t0\t0\t0\t0\t0\t0\t0\r\n";

    /**
     * Loads every kind with normal0.txt read as text and gives its kind, the first; the shipped
     * kinds are loaded back after, as the game has them.
     */
    private static EnemyKind loadWithNormal0(String text) {
        GdxTestSupport.boot();
        EnemyKind[] first = new EnemyKind[1];
        // The finally reloads the shipped files even when the text throws, so later tests in the
        // JVM get the game's own kinds.
        try {
            GdxTestSupport.withFile("res/data/normal0.txt", text, () -> {
                LevelLoader.init();
                LevelLoader.loadAll();
                first[0] = (EnemyKind) LevelLoader.kinds.get(0);
            });
        } finally {
            LevelLoader.init();
            LevelLoader.loadAll();
        }
        return first[0];
    }

    @Test
    public void aLevelFileGivesTheKindItsThemeCategoryStrengthRowsAndPaths() {
        // Text before the first # is skipped; #7 3 1 gives theme 3 and category 1; after each
        // row's leading index come level, hp, score, damage and energy; each grid row has four
        // cells and then its path as comma-separated triples, none for row 0.
        EnemyKind kind = loadWithNormal0("notes before the first mark\r\n#7\t3\t1\r\n"
                + "#0\t1\t100\t5\t20\t8" + ROW + "1\t10\t150\t6\t21\t9" + ROW
                + "#0\t-1\t0\t0\r\n1\t2\t0\t0\t30,1,-2\t15,0,0\r\n");
        assertEquals(3, kind.theme);
        assertEquals(1, kind.category);
        assertEquals(2, kind.defs.length);
        // Each strength row takes the theme of its kind's header.
        assertEquals(3, kind.defs[1].theme);
        assertEquals(10, kind.defs[1].level);
        assertEquals(150, kind.defs[1].hp);
        assertEquals(6, kind.defs[1].score);
        assertEquals(21, kind.defs[1].damage);
        assertEquals(9, kind.defs[1].energy);
        assertArrayEquals(new int[][] {{0, -1, 0, 0}, {1, 2, 0, 0}}, kind.grid);
        assertEquals(0, kind.paths[0].length);
        assertArrayEquals(new int[][] {{30, 1, -2}, {15, 0, 0}}, kind.paths[1]);
    }

    @Test
    public void aFileMissingAPartOrANumberStopsTheLoading() {
        // A file with no grid part, then a strength row of only three fields, run past the split
        // arrays; a word where the header wants a number fails the parse.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> loadWithNormal0("#0\t0\t0\r\n#0\t1\t100\t5\t20\t8" + ROW));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> loadWithNormal0("#0\t0\t0\r\n#0\t1\t100\r\n#0\t-1\t0\t0\r\n"));
        assertThrows(NumberFormatException.class, () -> loadWithNormal0("#0\tzero\t0\r\n#0\t1\t100\t5\t20\t8" + ROW + "#0\t-1\t0\t0\r\n"));
    }
}
