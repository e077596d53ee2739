// Stand-in for ExoMedia's VideoView (com.devbrackets.android.exomedia): no usable ExoMedia build
// can be had here, so this plain view plays nothing. Setting a video URI reports prepared, and
// start() reports completion, each posted on the main looper; pause() and reset() stop a pending
// completion, and reset() a pending prepare.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private Uri videoUri;
    private boolean playing = false;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        }
    };

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        handler.post(prepared);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * Completion is posted for the next main-looper turn, not after the video's length as in
     * ExoMedia, which really plays the source.
     */
    public void start() {
        if (videoUri != null && !playing) {
            playing = true;
            handler.post(completed);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(completed);
    }

    public void reset() {
        pause();
        handler.removeCallbacks(prepared);
        videoUri = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    // Nothing is drawn and nothing repeats, so the display and repeat settings have no effect.
    public void setScaleType(ScaleType scaleType) {
    }

    public void setRepeatMode(int repeatMode) {
    }

    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }
}
