/*
 * Holds the player's persistent state in static fields and mirrors it into a libGDX Preferences
 * store: load reads the stored values back, falling back to the static initializer's defaults when
 * a key is absent, and save clears the store and writes everything again. consumeTili,
 * addToCounter and spendMoney each call save themselves after changing state. Stamina (tili)
 * regains one point per 180 seconds, driven by tiliEndTime, which both formatTiliCountdown and
 * load check. load also advances or resets the daily-reward streak by comparing the stored
 * rewardTime with today's date.
 */
package com.game.app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GameData {
    public static boolean musicOn = true;
    public static boolean soundOn = true;
    /**
     * Upper cap applied to counters[0] when load bumps it.
     */
    public static int maxCleared = 37;
    public static int rewardId;
    /**
     * Stored under keys "scores0" to "scores39".
     */
    public static int[] scores = new int[40];
    public static String rewardTime;
    public static boolean rewardReady;
    public static int histScore;
    public static String user;
    public static String password;
    public static int[] achievementStates = new int[39];
    public static int[] counters = new int[12];
    public static int[][] rankTable;
    public static int rank;
    public static int tili;
    public static int tiliMax;
    /**
     * Epoch milliseconds when the next stamina point is due; 0 means no regeneration timer is
     * running.
     */
    public static long tiliEndTime;
    public static int money;
    public static int currentHero;
    public static int unlockAnimStep;
    public static int bombs;
    public static int shields;
    public static boolean showCgEnabled;
    public static boolean showLeaderboard;
    /** Set once the platform's 200-gem bonus (result 12) has been credited; not saved. */
    public static boolean bonusClaimed;

    /**
     * Returns whole days from endDate to startDate; either argument null or empty gives 0.
     * DateFormat.parse reads only the leading "yyyy-MM-dd" part, so the time suffix from
     * currentDateTime is ignored, and integer division truncates partial days.
     */
    private static long daysBetween(String startDate, String endDate) {
        long daysBetween = 0L;
        if (startDate == null || startDate.equals("")) {
            return daysBetween;
        }
        if (endDate == null || endDate.equals("")) {
            return daysBetween;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date start = null;
        Date end = null;
        try {
            start = formatter.parse(startDate);
            end = formatter.parse(endDate);
        } catch (Exception e) {
        }
        daysBetween = (start.getTime() - end.getTime()) / (24 * 60 * 60 * 1000);
        return daysBetween;
    }

    public static String formatTiliCountdown() {
        // Seconds left until the next point; 125 seconds formats as "2:05".
        int second = (int) ((tiliEndTime - System.currentTimeMillis()) / 1000);
        if (second <= 0) {
            // Clearing the timer first lets consumeTili start a fresh 180-second period if stamina
            // is still below the maximum.
            tiliEndTime = 0L;
            GameData.consumeTili(-1);
            // the point is given; the new period is shown from the next call
            second = 0;
        }
        int minute = second / 60;
        return minute + ":" + (second % 60 < 10 ? "0" + second % 60 : "" + second % 60);
    }

    /**
     * A negative amount adds stamina, as the regeneration paths do.
     */
    public static void consumeTili(int amount) {
        // start the three-minute regeneration timer once stamina drops below the maximum
        if ((tili = GameData.tili - amount) < tiliMax && GameData.tiliEndTime <= 0L) {
            tiliEndTime = System.currentTimeMillis() + 180000;
        }
        // Clamping at the maximum also stops the timer, so full stamina never shows a countdown.
        if (tili >= tiliMax) {
            tili = tiliMax;
            GameData.tiliEndTime = 0L;
        }
        GameData.save();
    }

    public static void addToCounter(int index, int amount) {
        // No bounds check: index must be 0 to 11.
        counters[index] = counters[index] + amount;
        GameData.save();
    }

    public static synchronized void load() {
        Preferences preferences = Gdx.app.getPreferences("");
        user = preferences.getString("user", "");
        password = preferences.getString("pass", "");
        showCgEnabled = preferences.getBoolean("showCg", true);
        showLeaderboard = preferences.getBoolean("showLB", true);
        // The stored showCg value is read and then always overridden to false.
        showCgEnabled = false;
        rewardId = preferences.getInteger("rewardId", rewardId);
        rewardTime = preferences.getString("rewardTime", rewardTime);
        histScore = preferences.getInteger("histScore", histScore);
        for (int i = 0; i < scores.length; ++i) {
            GameData.scores[i] = preferences.getInteger("scores" + i, GameData.scores[i]);
        }
        for (int i = 0; i < achievementStates.length; ++i) {
            GameData.achievementStates[i] = preferences.getInteger("achieve1" + i, GameData.achievementStates[i]);
        }
        for (int i = 0; i < counters.length; ++i) {
            GameData.counters[i] = preferences.getInteger("achieve2" + i, GameData.counters[i]);
        }
        for (int i = 0; i < rankTable.length; ++i) {
            for (int j = 0; j < rankTable[i].length; ++j) {
                GameData.rankTable[i][j] = preferences.getInteger("yuRank" + i + j, GameData.rankTable[i][j]);
            }
        }
        rank = preferences.getInteger("rank", rank);
        tili = preferences.getInteger("tili", tili);
        tiliMax = preferences.getInteger("tiliMax", tiliMax);
        tiliEndTime = preferences.getLong("tiliTime", tiliEndTime);
        money = preferences.getInteger("money", money);
        currentHero = preferences.getInteger("", currentHero);
        unlockAnimStep = preferences.getInteger("", unlockAnimStep);
        bombs = preferences.getInteger("", bombs);
        shields = preferences.getInteger("", shields);
        // An empty rewardTime falls to the else branch below: reward ready with the streak at 0.
        if (rewardTime.length() > 0) {
            float daysBetween = daysBetween(GameData.currentDateTime(), rewardTime);
            // Same calendar day means today's reward is not ready; exactly one day later advances
            // the streak (6 becomes 7, 7 stays 7); any other gap restarts it at 0.
            if (daysBetween == 0.0f) {
                rewardReady = false;
            } else if (daysBetween == 1.0f) {
                rewardReady = true;
                if (rewardId >= 7) {
                    rewardId = 7;
                } else {
                    ++rewardId;
                }
            } else {
                rewardReady = true;
                GameData.rewardId = 0;
            }
        } else {
            rewardReady = true;
            GameData.rewardId = 0;
        }
        if (tili < tiliMax) {
            if (tiliEndTime > 0L) {
                int second = (int) ((GameData.tiliEndTime - System.currentTimeMillis()) / 1000);
                if (second < 0) {
                    // Example: timer ended 400 seconds ago, so second is -400, -400 / 180
                    // truncates to -2, and consumeTili(-3) grants three points.
                    tiliEndTime = 0L;
                    // one point due at tiliEndTime, plus one for every full 180 seconds after it
                    GameData.consumeTili(second / 180 - 1);
                }
            } else {
                // Below the maximum with no timer running, a new 180-second period starts now.
                tiliEndTime = System.currentTimeMillis() + 180000;
            }
        }
        // A non-negative step is consumed once: reset to -1, counters[0] grows by one up to
        // maxCleared, and the result is saved.
        if (unlockAnimStep >= 0) {
            unlockAnimStep = -1;
            counters[0] = counters[0] + 1;
            if (counters[0] > maxCleared) {
                counters[0] = maxCleared;
            }
            GameData.save();
        }
    }

    /**
     * A negative amount is income: spendMoney(-50) raises money by 50 and adds 50 to counters[11],
     * whose addToCounter call performs the save.
     */
    public static void spendMoney(int amount) {
        money = GameData.money - amount;
        if (amount < 0) {
            GameData.addToCounter(11, -amount);
        } else {
            GameData.save();
        }
    }

    public static synchronized void save() {
        Preferences preferences = Gdx.app.getPreferences("");
        // Clearing first drops any keys not rewritten below, so the store holds exactly this
        // snapshot.
        preferences.clear();
        preferences.putString("user", user);
        preferences.putString("pass", password);
        preferences.putBoolean("", musicOn);
        preferences.putBoolean("", soundOn);
        preferences.putBoolean("showCg", showCgEnabled);
        preferences.putBoolean("showLB", showLeaderboard);
        preferences.putInteger("rewardId", rewardId);
        preferences.putString("rewardTime", rewardTime);
        preferences.putInteger("histScore", histScore);
        for (int i = 0; i < scores.length; ++i) {
            preferences.putInteger("scores" + i, GameData.scores[i]);
        }
        for (int i = 0; i < achievementStates.length; ++i) {
            preferences.putInteger("achieve1" + i, GameData.achievementStates[i]);
        }
        for (int i = 0; i < counters.length; ++i) {
            preferences.putInteger("achieve2" + i, GameData.counters[i]);
        }
        for (int i = 0; i < rankTable.length; ++i) {
            for (int j = 0; j < rankTable[i].length; ++j) {
                preferences.putInteger("yuRank" + i + j, GameData.rankTable[i][j]);
            }
        }
        preferences.putInteger("rank", rank);
        preferences.putInteger("tili", tili);
        preferences.putInteger("tiliMax", tiliMax);
        preferences.putLong("tiliTime", tiliEndTime);
        preferences.putInteger("money", money);
        System.out.println("save Money=" + money);
        preferences.putInteger("", currentHero);
        preferences.putInteger("", unlockAnimStep);
        preferences.putInteger("", bombs);
        preferences.putInteger("", shields);
        // Nothing is persisted until flush writes the store.
        preferences.flush();
    }

    public static String currentDateTime() {
        Date date = new Date();
        // Includes the time of day; daysBetween reads only the date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        return sdf.format(date);
    }

    static {
        rewardId = 6;
        rewardTime = "";
        rewardReady = true;
        histScore = 0;
        user = "";
        password = "";
        rank = 100;
        tili = 100;
        tiliMax = 100;
        money = 0;
        currentHero = 0;
        unlockAnimStep = -1;
        // Four rows of five; keys concatenate both indices, e.g. row 0 column 3 is "yuRank03".
        rankTable = new int[][]{{1, 1, 1, 1, 1}, {0, 1, 1, 1, 1}, {0, 1, 1, 1, 1}, {0, 1, 1, 1, 1}};
        bombs = 3;
        shields = 3;
        showCgEnabled = true;
        showLeaderboard = true;
    }
}
