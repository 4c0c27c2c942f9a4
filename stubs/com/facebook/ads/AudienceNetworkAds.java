/* Stand-in for Audience Network's AudienceNetworkAds (not served here; no ad service is rebuilt). */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
        // no network, nothing to set up
    }
}
