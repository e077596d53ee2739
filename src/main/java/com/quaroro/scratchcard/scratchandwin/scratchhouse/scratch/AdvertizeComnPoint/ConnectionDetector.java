package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint;

import android.content.Context;

/**
 * Built by SplashActivity for its context; the network check itself is PrefMethods.isNetworkConnected.
 */
public class ConnectionDetector {

    /**
     * Keeps nothing of the context; building it has no effect.
     */
    public ConnectionDetector(Context context) {
    }
}
