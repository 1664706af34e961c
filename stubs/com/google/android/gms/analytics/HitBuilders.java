/*
 * Stand-in for Google Analytics' hit builders: each builds the hit's fields as a map.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("type", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {

        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder(String category, String action) {
            // The real keys are "&t", "&ec" and "&ea", not these.
            hit.put("type", "event");
            hit.put("category", category);
            hit.put("action", action);
        }

        public Map<String, String> build() {
            return hit;
        }
    }
}
