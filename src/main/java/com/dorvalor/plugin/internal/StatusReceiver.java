package com.dorvalor.plugin.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvalor.plugin.core.SdkManager;

/**
 * A status broadcast resets the plugin with its "code" extra.
 */
public class StatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkManager.getInstance().resetWithCode(intent.getStringExtra("code"));
    }
}
