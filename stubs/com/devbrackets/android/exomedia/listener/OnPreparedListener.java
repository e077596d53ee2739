// Stand-in for ExoMedia's OnPreparedListener (com.devbrackets.android.exomedia): called by the
// stand-in VideoView once a video source is set.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
