/*
 * Drives the menu's achievement list by taps: the list has one row per table entry with the
 * claimable ones first, and a claim marks the state -1, pays its gems and moves the row down.
 */
package com.game.screen;

import static com.game.GdxTestSupport.find;
import static com.game.GdxTestSupport.frames;
import static com.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.GdxTestSupport;
import com.game.app.core.GameData;
import com.game.data.Difficulty;
import com.game.ui.AchievementRow;
import org.junit.Test;

public class AchievementsTest {

    /**
     * Opening the list sets the menu state to 4; the first AchievementRow found is the top row.
     */
    private static Actor firstRow(GameScreen screen) {
        tap(find(screen.mainStage.getRoot(), AchievementsButtonListener.class));
        frames(20);
        assertEquals(4, screen.state);
        return find(screen.mainStage.getRoot(), AchievementRow.class);
    }

    @Test
    public void listShowsEveryAchievementClaimableFirstAndAClaimPaysItsGemsAndMovesItLast() {
        GdxTestSupport.reset();
        // Three cleared levels make achievements 0 and 1 claimable, paying 20 and 30 gems in turn.
        GameData.counters[0] = 3;
        GameScreen screen = GdxTestSupport.open(0);
        Actor row = firstRow(screen);
        assertEquals(Difficulty.instance.achievementTable.data.length, row.getParent().getChildren().size);

        // Taps inside the top row at (350, 35) in its own coordinates.
        tap(row, 350, 35);
        assertEquals(-1, GameData.achievementStates[0]);
        assertEquals(20, GameData.money);
        GdxTestSupport.closeMessage();

        // Leaving and reopening the list rebuilds its order, so the claimed row is no longer first
        // and the top is achievement 1.
        tap(find(screen.mainStage.getRoot(), AchievementsBackListener.class));
        frames(20);
        tap(firstRow(screen), 350, 35);
        assertEquals(-1, GameData.achievementStates[1]);
        assertEquals(20 + 30, GameData.money);
    }
}
