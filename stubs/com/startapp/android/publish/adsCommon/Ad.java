// Stand-in for the StartApp SDK: what StartApp ads share. A load answers on the main looper: the
// ad becomes ready and onReceiveAd is called, or onFailedToReceiveAd while StartAppSDK.failLoads
// is set.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public abstract class Ad {
    protected final Context context;
    protected boolean ready;

    protected Ad(Context context) {
        this.context = context;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void answer(AdEventListener listener, Runnable onLoaded) {
        post(() -> {
            if (StartAppSDK.failLoads) {
                listener.onFailedToReceiveAd(this);
            } else {
                onLoaded.run();
                ready = true;
                listener.onReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }
}
