// Stand-in for the TapTap anti-addiction SDK: no real-name service here. Every user checked is an
// adult (code 500).
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;

public class AntiAddictionUIKit {
    private static final String TAG = "AntiAddictionUIKit";
    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    public static void startup(Activity activity, String userIdentifier) {
        Log.i(TAG, "startup " + userIdentifier);
        callback.onCallback(500, null);
    }

    public static void enterGame() {
        Log.i(TAG, "enterGame");
    }

    public static void leaveGame() {
        Log.i(TAG, "leaveGame");
    }
}
