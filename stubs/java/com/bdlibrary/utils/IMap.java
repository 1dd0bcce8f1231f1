// Replaces com.bdlibrary's IMap: typed reads of a JSON object; a missing key throws JSONException.
package com.bdlibrary.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class IMap {
    private final JSONObject json;

    public IMap(JSONObject json) {
        this.json = json;
    }

    public int getInt(String key) throws JSONException {
        return json.getInt(key);
    }

    public String getString(String key) throws JSONException {
        return json.getString(key);
    }
}
