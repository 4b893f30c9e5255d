package com.dorvalor.plugin.internal.util;

import org.json.JSONObject;

public final class GlobalConfig {
    /** The config last set by SdkManager.setJsonConfig. */
    public static JSONObject config;
}
