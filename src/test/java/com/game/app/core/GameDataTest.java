/*
 * Exercises the stamina rules of GameData: spending, the refill deadline kept in tiliEndTime as
 * epoch milliseconds, points regained by menu frames, by the countdown and by load, and the round
 * trip of progress through save and load. Each test starts from reset, so stamina starts at 100 of
 * 100 with no deadline. The menu tests need open so that frames run the menu top bar.
 */
package com.game.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.game.GdxTestSupport;
import org.junit.Test;

public class GameDataTest {

    @Test
    public void menuTopBarGivesBackAStaminaPointWhenTheTimerRunsOut() {
        GdxTestSupport.reset();
        GdxTestSupport.open(0);
        // Spending below the maximum starts the deadline; the five frames that follow must not
        // give a point back before it is due.
        GameData.consumeTili(30);
        GdxTestSupport.frames(5);
        assertEquals(70, GameData.tili);

        // A deadline one millisecond past makes the next frame add one point and set a new
        // deadline about 180 s ahead, hence the 170000 ms lower bound.
        GameData.tiliEndTime = System.currentTimeMillis() - 1;
        GdxTestSupport.frames(1);
        assertEquals(71, GameData.tili);
        assertTrue(GameData.tiliEndTime > System.currentTimeMillis() + 170000);

        // a timer that ran out seconds before the countdown is asked shows no negative time
        GameData.tiliEndTime = System.currentTimeMillis() - 5000;
        // Asking for the countdown also applies the overdue point, so stamina goes from 71 to 72.
        assertEquals("0:00", GameData.formatTiliCountdown());
        assertEquals(72, GameData.tili);
    }

    @Test
    public void saveWritesTheProgressThatLoadReadsBack() {
        GdxTestSupport.reset();
        GameData.money = 1234;
        GameData.consumeTili(40);
        GameData.rankTable[1][0] = 1;
        GameData.rankTable[0][2] = 4;
        GameData.achievementStates[5] = -1;
        GameData.counters[2] = 900;
        GameData.scores[3] = 2;
        // save writes into the .prefs preferences that boot clears; the HeadlessPreferences opened
        // here reads the same file from disk.
        GameData.save();
        assertEquals(1234, new HeadlessPreferences("", ".prefs/").getInteger("money", 0));

        // Every saved field is overwritten so the asserts after load pass only if load brought
        // each one back.
        GameData.money = 0;
        GameData.tili = 100;
        GameData.rankTable[1][0] = 0;
        GameData.rankTable[0][2] = 1;
        GameData.achievementStates[5] = 0;
        GameData.counters[2] = 0;
        GameData.scores[3] = 0;
        GameData.load();
        assertEquals(1234, GameData.money);
        // 100 - 40 = 60, with no point regained because the deadline set by consumeTili is still
        // 180 s away.
        assertEquals(60, GameData.tili);
        assertEquals(1, GameData.rankTable[1][0]);
        assertEquals(4, GameData.rankTable[0][2]);
        assertEquals(-1, GameData.achievementStates[5]);
        assertEquals(900, GameData.counters[2]);
        assertEquals(2, GameData.scores[3]);
    }

    @Test
    public void consumeTiliStartsTheTimerBelowTheMaximumAndClampsAtIt() {
        GdxTestSupport.reset();
        long before = System.currentTimeMillis();
        GameData.consumeTili(10);
        assertEquals(90, GameData.tili);
        long timer = GameData.tiliEndTime;
        // The deadline is 180000 ms after the call, bounded by the times taken before and after
        // it.
        assertTrue(timer >= before + 180000 && timer <= System.currentTimeMillis() + 180000);

        GameData.consumeTili(10);
        assertEquals(80, GameData.tili);
        // A second spend while the timer runs keeps the existing deadline rather than restarting
        // it.
        assertEquals(timer, GameData.tiliEndTime);

        // A negative amount adds stamina: 80 + 30 = 110 is clamped to 100, and reaching the
        // maximum clears the deadline to 0.
        GameData.consumeTili(-30);
        assertEquals(100, GameData.tili);
        assertEquals(0, GameData.tiliEndTime);
    }

    @Test
    public void loadRegeneratesStaminaForTheTimeAwayAndFinishesAPendingUnlock() {
        GdxTestSupport.reset();
        GameData.tili = 50;
        GameData.tiliEndTime = System.currentTimeMillis() - 400000;
        GameData.unlockAnimStep = 0;
        GameData.counters[0] = 4;
        // Clears whatever earlier tests saved, so load starts from the values set above.
        Gdx.app.getPreferences("").clear();
        GameData.load();
        // 400 s overdue gives one point for the deadline itself plus 400 / 180 = 2 whole periods:
        // 50 + 3 = 53.
        assertEquals(50 + 1 + 400 / 180, GameData.tili);
        assertTrue(GameData.tiliEndTime > System.currentTimeMillis());
        // A pending unlock at step 0 advances the cleared counter from 4 to 5 and is marked done
        // with -1.
        assertEquals(5, GameData.counters[0]);
        assertEquals(-1, GameData.unlockAnimStep);

        // a month away fills stamina up
        GameData.tili = 0;
        GameData.tiliEndTime = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        Gdx.app.getPreferences("").clear();
        GameData.load();
        assertEquals(GameData.tiliMax, GameData.tili);

        GameData.unlockAnimStep = 0;
        GameData.counters[0] = GameData.maxCleared;
        Gdx.app.getPreferences("").clear();
        GameData.load();
        // A pending unlock at maxCleared does not push the counter past it.
        assertEquals(GameData.maxCleared, GameData.counters[0]);
    }
}
