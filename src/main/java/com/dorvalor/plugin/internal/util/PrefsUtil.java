/*
 * Static string and int helpers over a private SharedPreferences file that the caller names on
 * every call.
 */
package com.dorvalor.plugin.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    public static String getString(Context context, String file, String key, String defaultValue) {
        return prefs(context, file).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value.
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defaultValue) {
        return prefs(context, file).getInt(key, defaultValue);
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
