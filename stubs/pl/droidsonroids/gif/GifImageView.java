// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): its GIF decoder is a
// native Android library that does not load in the JVM, so this is a plain ImageView that shows
// the first frame of whatever drawable it is given.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
