// Stand-in for the TapTap login SDK: no account service here. A login succeeds at once, as a user
// with a new openid.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class TapLoginHelper {
    private static TapLoginResultCallback callback;
    private static Profile currentProfile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    public static void init(Context context, String clientId) {
        Log.i("TapLoginHelper", "init " + clientId);
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        currentProfile = new Profile(UUID.randomUUID().toString());
        callback.onLoginSuccess(new AccessToken());
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }
}
