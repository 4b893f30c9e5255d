package com.dorvalor.plugin.internal.model;

/**
 * One ad unit of a config.
 */
public class AdUnit {
    private final String id;

    public AdUnit(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
