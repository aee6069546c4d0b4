// Stand-in for Google's Firebase Analytics, which is not served here in a usable form. It keeps
// what it is told in memory and sends nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalytics {
    public static class Event {
        public static final String APP_OPEN = "app_open";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
    }

    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        userProperties.put("user_id", id);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void logEvent(String name, Bundle params) {
    }
}
