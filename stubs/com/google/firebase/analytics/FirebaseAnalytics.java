// Stand-in for Firebase Analytics: logged events are kept in the static list loggedEvents, which
// a test can read (and clear).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {

    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final List<Event> loggedEvents = Collections.synchronizedList(new ArrayList<Event>());

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Events stay in memory here; the SDK sends them to Analytics.
        loggedEvents.add(new Event(name, params == null ? null : new Bundle(params)));
    }
}
