/*
 * Receives the config that ConfigManager.load has just cached in prefs.
 */
package com.dorvalor.plugin.internal.callback;

import com.dorvalor.plugin.config.ConfigData;

public interface LoadCallback {
    void onLoaded(ConfigData config);
}
