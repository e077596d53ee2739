// Stand-in for the Facebook SDK core: keeps the application id the app sets.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        // Nothing to start for placeholder ads: the id set above is all the SDK keeps.
    }
}
