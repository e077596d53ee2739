// Stand-in for the Facebook SDK core: takes the application id and start-up call, and does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void setApplicationId(String id) {
    }

    public static void sdkInitialize(Context context) {
    }
}
