/*
 * Stores and reads string settings in the default shared preferences of the application that
 * AppController holds. A key that was never saved reads back as an empty string.
 */
package utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Utility {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance());
    }

    public static void savePreferences(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getPreferences(String key) {
        return preferences().getString(key, "");
    }
}
