package com.dorvalor.plugin.internal;

import android.content.Context;
import android.util.Log;

import com.dorvalor.plugin.config.ConfigData;
import com.dorvalor.plugin.internal.model.AdUnit;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Loads a config's ad units. The plugin's ad service is not here, so a load is only logged.
 */
public final class AdLoader {
    private static final String TAG = "AdLoader";
    private static final AdLoader instance = new AdLoader();

    private ConfigData config;
    private final Set<AdUnit> loaded = new LinkedHashSet<>();

    public static AdLoader getInstance(Context context) {
        return instance;
    }

    public synchronized void load(ConfigData config, Set<AdUnit> units) {
        this.config = config;
        for (AdUnit unit : units) {
            loaded.add(unit);
            Log.i(TAG, "load " + unit.getId());
        }
    }

    public synchronized void reset() {
        Log.i(TAG, "reset");
        config = null;
        loaded.clear();
    }

    /** A new day starts with nothing loaded. */
    public void setDayChanged(boolean dayChanged) {
        if (dayChanged) reset();
    }
}
