// Stand-in for the StartApp ad SDK: impressions and clicks are logged under the tag StartApp.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class NativeAdDetails {

    private final String title;
    private final Bitmap imageBitmap;

    NativeAdDetails(String title, Bitmap imageBitmap) {
        this.title = title;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void sendImpression(Context context) {
        Log.i("StartApp", "impression: " + title);
    }

    public void sendClick(Context context) {
        Log.i("StartApp", "click: " + title);
    }
}
