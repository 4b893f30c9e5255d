// Stand-in for the Cocos2d-x JS bridge: no JS engine here, so the script is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
