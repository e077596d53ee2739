// Stand-in for the Facebook SDK app-events logger: remembers that the app was activated.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    static int activations;

    public static void activateApp(Application application) {
        activations++;
    }
}
