/* Stand-in for Google Mobile Ads' MobileAds (not served here; no ad service is rebuilt). */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
        // no network, nothing to set up
    }
}
