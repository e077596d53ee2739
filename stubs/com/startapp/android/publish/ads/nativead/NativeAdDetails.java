// Stand-in for the StartApp SDK: one placeholder native ad (title, description, rating, image,
// and the package its store link names).
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;

public class NativeAdDetails {
    private final String title;
    private final Bitmap imageBitmap;
    private final String packageName;

    NativeAdDetails(String title, Bitmap imageBitmap, String packageName) {
        this.title = title;
        this.imageBitmap = imageBitmap;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "Placeholder for " + title;
    }

    public float getRating() {
        // Fixed here; the SDK gives each ad's store rating.
        return 5f;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public String getPackacgeName() {
        return packageName;
    }
}
