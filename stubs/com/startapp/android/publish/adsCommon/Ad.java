// Stand-in for the StartApp ad SDK, an ad service that can't be reached here.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
