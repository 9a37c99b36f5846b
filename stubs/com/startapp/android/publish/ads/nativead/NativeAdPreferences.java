// Stand-in for the StartApp ad SDK, an ad service that can't be reached here.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    int adsNumber = 1;
    boolean autoBitmapDownload;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    // The placeholder pictures have one size
    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
