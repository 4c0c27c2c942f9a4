/*
 * Stand-in for AppLovin MAX's banner MaxAdView (not served here; no ad service is rebuilt): a plain
 * view that shows "Ad" once loadAd answers, on a later turn of the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.TextView;

import adstandin.AdStandIn;

public class MaxAdView extends TextView {

    private final String adUnitId;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; MAX applies extra parameters to the banner's requests.
     */
    public void setExtraParameter(String key, String value) {
        // no parameters here
    }

    public void loadAd() {
        AdStandIn.later(() -> {
            if (!destroyed && !AdStandIn.fails(adUnitId)) {
                AdStandIn.show(this, "Ad", AdStandIn.BANNER_COLOUR);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
