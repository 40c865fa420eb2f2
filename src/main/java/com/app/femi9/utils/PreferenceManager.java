/*
 * Reads and writes string settings in one private SharedPreferences file named PREFERENCES. All
 * three methods open that same file, so a value set here is visible through getSetting or the
 * returned preferences.
 */
package com.app.femi9.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static final String PREFS_NAME = "PREFERENCES";

    public static void setSetting(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        // apply writes to disk in the background, but getSetting sees the new value at once.
        edit.apply();
    }

    public static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSetting(Context context, String settingName, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(settingName, defaultValue);
    }
}
