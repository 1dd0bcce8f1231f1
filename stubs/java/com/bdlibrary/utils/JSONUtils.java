// Replaces com.bdlibrary's JSONUtils: wraps a JSON answer in an IMap.
package com.bdlibrary.utils;

import org.json.JSONObject;

public class JSONUtils {

    /** A null answer reads as an empty object, so every key is missing. */
    public static IMap fromJson(JSONObject json) {
        return new IMap(json != null ? json : new JSONObject());
    }
}
