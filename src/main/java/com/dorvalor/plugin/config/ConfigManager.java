package com.dorvalor.plugin.config;

import android.content.Context;

import com.dorvalor.plugin.internal.callback.LoadCallback;
import com.dorvalor.plugin.internal.util.GlobalConfig;
import com.dorvalor.plugin.internal.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config set in GlobalConfig.config; the last one loaded is cached as text in prefs.
 */
public final class ConfigManager {
    private static final String PREFS = "dorvalor";
    private static final String KEY_CONFIG = "P_CE_PE";

    private final Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static ConfigManager getInstance(Context context) {
        return new ConfigManager(context);
    }

    /** The cached config, or null when none is cached. */
    public ConfigData getConfig() {
        try {
            return new ConfigData(new JSONObject(cached()));
        } catch (JSONException e) {
            return null;
        }
    }

    /** A config is set and differs from the cached one. */
    public boolean isUpdateNeeded() {
        JSONObject config = GlobalConfig.config;
        return config != null && !config.toString().equals(cached());
    }

    public void load(LoadCallback callback) {
        JSONObject config = GlobalConfig.config;
        PrefsUtil.putString(context, PREFS, KEY_CONFIG, config.toString());
        callback.onLoaded(new ConfigData(config));
    }

    private String cached() {
        return PrefsUtil.getString(context, PREFS, KEY_CONFIG, "");
    }
}
