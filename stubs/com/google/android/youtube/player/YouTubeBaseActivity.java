// Stand-in for the YouTube Android Player API, which needs the YouTube app on a device.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
