package org.cocos2dx.javascript;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands results from the Java side to the game's script.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();

    private Cocos2dxActivity activity;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.activity = (Cocos2dxActivity) context;
    }

    /**
     * Calls the script's function of the same name on the engine's GL thread.
     */
    public void callJsSuccess(final boolean success) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("callJsSuccess(" + success + ")");
            }
        });
    }
}
