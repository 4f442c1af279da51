/*
 * Holds a UI customisation response read from JSON: a layout index, string maps for icons and
 * colours, and a log level string.
 */
package com.pelriren.pelnelin.model.response;

import com.squareup.moshi.Json;

import java.util.Map;

public class CustomUIResponse {
    @Json(name = "customUIIndex")
    private int customUIIndex;

    /**
     * Both maps start as null and keep that value if they are never set. Callers of the getters
     * must therefore allow for null.
     */
    @Json(name = "appIconsMap")
    private Map<String, String> appIconsMap = null;

    @Json(name = "appColorsMap")
    private Map<String, String> appColorsMap = null;

    @Json(name = "logLevel")
    private String logLevel;

    public Map<String, String> getAppColorsMap() {
        return appColorsMap;
    }

    public Map<String, String> getAppIconsMap() {
        return appIconsMap;
    }

    public int getCustomUIIndex() {
        return customUIIndex;
    }

    public String getLogLevel () {
        return logLevel;
    }

    public void setAppColorsMap (Map<String,String> colors) {
        appColorsMap = colors;
    }

    public void setAppIconsMap (Map<String,String> icons) {
        appIconsMap = icons;
    }

    public void setLogLevel(String i) {
        this.logLevel = i;
    }
}
