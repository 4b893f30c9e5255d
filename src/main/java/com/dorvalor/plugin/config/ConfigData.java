/*
 * Turns a config JSON object into its list of action strings and an ordered set of ad units, both
 * filled once in the constructor. Missing keys leave them empty, and the getters return the live
 * collections.
 */
package com.dorvalor.plugin.config;

import com.dorvalor.plugin.internal.model.AdUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A config such as {"actions":["a.b.SHOW"],"ad_units":["u1","u2"]}.
 */
public class ConfigData {
    private final List<String> actions = new ArrayList<>();
    /**
     * AdUnit keeps identity equality, so units with the same id are all kept, in input order.
     */
    private final Set<AdUnit> adUnits = new LinkedHashSet<>();

    public ConfigData(JSONObject json) {
        JSONArray actionArray = json.optJSONArray("actions");
        for (int i = 0; actionArray != null && i < actionArray.length(); i++) {
            actions.add(actionArray.optString(i));
        }
        JSONArray unitArray = json.optJSONArray("ad_units");
        for (int i = 0; unitArray != null && i < unitArray.length(); i++) {
            adUnits.add(new AdUnit(unitArray.optString(i)));
        }
    }

    public List<String> getActions() {
        return actions;
    }

    public Set<AdUnit> getAdUnits() {
        return adUnits;
    }
}
