// Stand-in for the IronSource mediation SDK's integration check: logs that the stand-in is used.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        // Checks nothing, unlike the SDK, which verifies each adapter.
        Log.d("IntegrationHelper", "IronSource stand-in in use: no adapters to check");
    }
}
