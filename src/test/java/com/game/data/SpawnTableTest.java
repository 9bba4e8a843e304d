/*
 * Loads a hand-written spawn table through StageData.loadNpc3 and checks how its rows become
 * SpawnPoint groups, and how getEnemyList swaps in stronger enemy ids by level and, in game mode
 * 2, by stage.
 */
package com.game.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.game.GdxTestSupport;
import com.game.app.core.AssetLoader;
import java.util.Vector;
import org.junit.Test;

public class SpawnTableTest {

    /**
     * Speeds are multiplied by 10 and cast so 1.5 and -2 compare as the ints 15 and -20.
     */
    private static int[] row(Vector group, int i) {
        SpawnPoint p = (SpawnPoint) group.get(i);
        return new int[] {p.enemyId, p.x, p.y, (int) (p.speedX * 10), (int) (p.speedY * 10), p.moveMode};
    }

    @Test
    public void aGroupsRowsComeFromTheLevelsTableWithStrongerKindsFromLevelNineAndInEndlessPlay() {
        GdxTestSupport.reset();
        StageData data = new StageData();
        // level 18 reads the table of level 2: the tables repeat every 8 levels
        GdxTestSupport.withFile("res/data/npc32.txt", "group\tenemy\tx\ty\tspeedX\tspeedY\tmove\r\n"
                + "0\t0\t120\t850\t0\t-3\t0\r\n1\t5\t240\t870\t1.5\t-2\t2\r\n1\t0\t60\t900\r\n", () -> data.loadNpc3("18"));
        AssetLoader.level = 2;
        // The header line is skipped: group 0 gets one row and group 1 the two that follow.
        assertEquals(1, data.getEnemyList(0).size());
        Vector group = data.getEnemyList(1);
        assertEquals(2, group.size());
        assertArrayEquals(new int[] {5, 240, 870, 15, -20, 2}, row(group, 0));
        // A row with only group, enemy, x and y leaves both speeds and the move mode at 0.
        assertArrayEquals(new int[] {0, 60, 900, 0, 0, 0}, row(group, 1));

        // enemy.txt: the Mk3 kinds (2, 7) come from level 17, the Mk2 ones (1, 6) from level 9
        AssetLoader.level = 18;
        assertEquals(7, row(data.getEnemyList(1), 0)[0]);
        assertEquals(2, row(data.getEnemyList(1), 1)[0]);
        // In mode 2 the stage decides: with stage 9 the ids are those of level 9 even though level
        // is still 18.
        AssetLoader.gameMode = 2;
        AssetLoader.stage = 9;
        assertEquals(6, row(data.getEnemyList(1), 0)[0]);
        assertEquals(1, row(data.getEnemyList(1), 1)[0]);
        // Puts the shared mode back for what runs after in this JVM.
        AssetLoader.gameMode = 0;
    }
}
