/*
 * Records an event code only as an info log line, which tests read back.
 */
package com.dorvalor.plugin.internal.util;

import android.util.Log;

public final class EventLogger {
    private static final String TAG = "EventLogger";

    public static void record(String code) {
        Log.i(TAG, "record " + code);
    }
}
