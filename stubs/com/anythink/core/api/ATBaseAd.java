// Stand-in for what the AnyThink ad SDK's ads share: no ad network here. A load succeeds at once while
// the device is online; a show plays a ready ad whole at once, and after it the ad is no longer ready.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public abstract class ATBaseAd {
    private final Context context;
    private final String placementId;
    private boolean ready;

    protected ATBaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void load() {
        Log.i(getClass().getSimpleName(), "load " + placementId);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        ready = network != null && network.isConnected();
        if (ready) {
            onLoaded();
        } else {
            onLoadFailed(new AdError("2001", "network unavailable"));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        Log.i(getClass().getSimpleName(), "show " + placementId);
        play(new ATAdInfo());
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    protected abstract void play(ATAdInfo info);
}
