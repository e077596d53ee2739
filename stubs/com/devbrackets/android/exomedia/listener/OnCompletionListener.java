// Stand-in for ExoMedia's OnCompletionListener (com.devbrackets.android.exomedia): called by the
// stand-in VideoView when a started playback ends.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
