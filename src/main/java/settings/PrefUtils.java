/*
 * Reads and writes the app's values in one private SharedPreferences file. Every setter uses
 * apply, so the next getter sees the new value at once while the disk write happens in the
 * background. Each getter supplies its own default for a key that was never saved.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences, all in "PREF_APP", one key per value.
 */
public final class PrefUtils {

    /**
     * Fetched on every call. The platform returns the same instance for the same name, so getters
     * see edits made through earlier calls.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE);
    }

    // The caller's name shown on the call, video call and chat screens.
    public static String getCallerName(Context context) {
        // Returns "Caller" until a name is saved.
        return prefs(context).getString("CALLER_NAME", "Caller");
    }

    public static void saveCallerName(Context context, String name) {
        prefs(context).edit().putString("CALLER_NAME", name).apply();
    }

    // The chosen media list: "audio" or "video".
    public static String getMediaType(Context context) {
        // Returns "audio" when nothing is stored; PREVIOUS_TYPE falls back to the same default.
        return prefs(context).getString("MEDIA_TYPE", "audio");
    }

    public static void saveMediaType(Context context, String type) {
        prefs(context).edit().putString("MEDIA_TYPE", type).apply();
    }

    public static String getPreviousType(Context context) {
        return prefs(context).getString("PREVIOUS_TYPE", "audio");
    }

    public static void savePreviousType(Context context, String type) {
        prefs(context).edit().putString("PREVIOUS_TYPE", type).apply();
    }

    // The chosen item: its id on the server and its file name in the cache; -1 when none is chosen.
    public static int getMediaIndex(Context context) {
        // Returns 0 when no index has been stored.
        return prefs(context).getInt("MEDIA_INDEX", 0);
    }

    public static void saveMediaIndex(Context context, int index) {
        prefs(context).edit().putInt("MEDIA_INDEX", index).apply();
    }

    /**
     * Both counters start at 0. l0_2 adds one to each per earned reward by reading the value and
     * writing it back.
     */
    public static int getRewardCount(Context context) {
        return prefs(context).getInt("REWARD_COUNT", 0);
    }

    public static void setRewardCount(Context context, int count) {
        prefs(context).edit().putInt("REWARD_COUNT", count).apply();
    }

    public static int getBonusCount(Context context) {
        return prefs(context).getInt("BONUS_COUNT", 0);
    }

    public static void setBonusCount(Context context, int count) {
        prefs(context).edit().putInt("BONUS_COUNT", count).apply();
    }
}
