package com.dorvalor.plugin.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvalor.plugin.config.ConfigManager;
import com.dorvalor.plugin.core.SdkManager;

/**
 * A configured action arrived: the cached config is scheduled for loading.
 */
public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkManager.getInstance().scheduleLoad(ConfigManager.getInstance(context).getConfig());
    }
}
