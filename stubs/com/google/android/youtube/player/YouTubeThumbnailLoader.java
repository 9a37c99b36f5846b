// Stand-in for the YouTube Android Player API: a thumbnail is a placeholder picture in one colour.
package com.google.android.youtube.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    public enum ErrorReason {
        NETWORK_ERROR
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    // Answers later on the main looper, as a download would
    public void setVideo(final String videoId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap picture = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
                picture.eraseColor(0xFF8E24AA);
                view.setImageBitmap(picture);
                if (listener != null) {
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }
}
