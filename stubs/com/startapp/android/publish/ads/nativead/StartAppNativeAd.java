// Stand-in for the StartApp ad SDK: serves placeholder ads, and fails without a network.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Builds adsNumber ads titled "Sponsored app 1" onward on the device, with a fixed 120 by 120
 * picture only if autoBitmapDownload is set, where the real SDK fetches ads from its server.
 */
public class StartAppNativeAd extends Ad {

    private final Context context;
    private ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
        this.context = context;
    }

    // Answers later on the main looper, as the ad server would
    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }

                nativeAds = new ArrayList<NativeAdDetails>();
                for (int i = 1; i <= preferences.adsNumber; i++) {
                    Bitmap picture = null;
                    if (preferences.autoBitmapDownload) {
                        picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
                        picture.eraseColor(0xFFFF8F00);
                    }
                    nativeAds.add(new NativeAdDetails("Sponsored app " + i, picture));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
