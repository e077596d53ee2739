// Stand-in for the Facebook SDK app-events logger: activating the app does nothing.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
