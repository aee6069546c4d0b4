// Stand-in for Google Analytics' tracker: it keeps its fields and drops every hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setAppVersion(String version) {
        set("app_version", version);
    }

    public void send(Map<String, String> hit) {
    }
}
