// Stand-in for the YouTube Android Player API, which needs the YouTube app on a device.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
