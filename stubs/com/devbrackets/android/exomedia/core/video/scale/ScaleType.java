// Stand-in for ExoMedia's ScaleType (com.devbrackets.android.exomedia): only the value the app
// passes to VideoView.setScaleType.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    FIT_XY
}
