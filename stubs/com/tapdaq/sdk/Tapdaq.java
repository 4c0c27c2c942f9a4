/*
 * Stand-in for the Tapdaq SDK (not served here; no ad service is rebuilt): an interstitial load
 * answers on a later turn of the main looper, failing for an empty placement.
 */
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import adstandin.AdStandIn;

public class Tapdaq {

    private static final Tapdaq INSTANCE = new Tapdaq();

    private Tapdaq() {
    }

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public void loadInterstitial(Activity activity, String placementTag, TMAdListener listener) {
        AdStandIn.later(() -> {
            if (AdStandIn.fails(placementTag)) {
                listener.didFailToLoad(new TMAdError("No placement"));
            } else {
                listener.didLoad();
            }
        });
    }
}
