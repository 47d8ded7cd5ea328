/*
 * Static getters and setters over Android SharedPreferences for reward readiness, completed count,
 * music and sound switches and three item counters, plus a level label formatter. Each method
 * reopens the preferences through the given Context, so the only state kept between calls is the
 * shared label builder. Writes use apply, which updates the in-memory preferences at once and
 * saves to disk in the background, so a read right after a write already sees the new value. The
 * three add methods read a counter, adjust it and clamp it in one call.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one private preferences file named "game_settings". Each key has its own
 * default when it was never written.
 */
public abstract class GameSettings {
    /**
     * Reused by every getLevelLabel call. Each call clears it before appending, and the returned
     * String is a separate copy, so an earlier result is not changed by a later call.
     */
    private static StringBuilder labelBuilder = new StringBuilder(128);

    public static void setRewardReady(Context context, boolean isReady) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("reward_ready", isReady);
        editor.apply();
    }

    public static void setCompleteCount(Context context, int completeCount) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("complete_count", completeCount).apply();
    }

    public static void setMusicOn(Context context, boolean isOn) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("music", isOn);
        editor.apply();
    }

    public static void setSoundOn(Context context, boolean isOn) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("sound", isOn);
        editor.apply();
    }


    /**
     * When a value was never written, the defaults are: reward not ready, completed count 0, and
     * music and sound on.
     */
    public static boolean isRewardReady(Context context) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        return settings.getBoolean("reward_ready", false);
    }
    public static int getCompleteCount(Context context) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        return settings.getInt("complete_count", 0);
    }
    public static boolean isMusicOn(Context context) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        return settings.getBoolean("music", true);
    }
    public static boolean isSoundOn(Context context) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        return settings.getBoolean("sound", true);
    }

    /**
     * Adds count, which may be negative, to the stored arrange counter and clamps the sum to 0..99
     * before saving. For example, stored 97 plus 5 gives 102, saved as 99, and stored 2 plus -5
     * gives -3, saved as 0. A counter that was never written starts from 0.
     */
    public static void addPropsArrange(Context context, int count) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        int currentCount = settings.getInt("props_arrange", 0);
        currentCount += count;
        if (currentCount<=0) {
            currentCount = 0;
        } else if (currentCount>99) {
            currentCount = 99;
        }
        editor.putInt("props_arrange", currentCount);
        editor.apply();
    }
    /**
     * Uses the same read, add and clamp-to-0..99 rule as addPropsArrange, on the hint counter.
     */
    public static void addPropsHint(Context context, int count) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        int currentCount = settings.getInt("props_hint", 0);
        currentCount += count;
        if (currentCount<=0) {
            currentCount = 0;
        } else if (currentCount>99) {
            currentCount = 99;
        }
        editor.putInt("props_hint", currentCount);
        editor.apply();
    }
    /**
     * Uses the same read, add and clamp-to-0..99 rule, on the timer counter.
     */
    public static void addPropsTimer(Context context, int count) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        int currentCount = settings.getInt("props_timer", 0);
        currentCount += count;
        if (currentCount<=0) {
            currentCount = 0;
        } else if (currentCount>99) {
            currentCount = 99;
        }
        editor.putInt("props_timer", currentCount);
        editor.apply();
    }
    /**
     * These return 0 for counters never written, which matches the starting value the add methods
     * assume.
     */
    public static int getPropsArrange(Context context) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        return settings.getInt("props_arrange", 0);
    }
    public static int getPropsHint(Context context) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        return settings.getInt("props_hint", 0);
    }
    public static int getPropsTimer(Context context) {
        SharedPreferences settings = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
        return settings.getInt("props_timer", 0);
    }



    /**
     * Builds the tier number, a dash and the one-based level number. For example, MEDIUM with
     * index 4 gives "2 - 5". A tier the switch does not match gets no prefix, so only the number
     * is returned.
     */
    public static String getLevelLabel(LevelTier tier, int levelIndex) {
        StringBuilder result = labelBuilder;
        result.setLength(0);

        switch (tier) {
            case EASY: {
                result.append("1 - ");
                break;
            }
            case MEDIUM: {
                result.append("2 - ");
                break;
            }
            case HARD: {
                result.append("3 - ");
                break;
            }
            case NIGHTMARE: {
                result.append("4 - ");
                break;
            }
            default:
                break;
        }
        // levelIndex is zero-based; adding one makes the first level show as 1.
        result.append(levelIndex+1);

        return result.toString();
    }

}
