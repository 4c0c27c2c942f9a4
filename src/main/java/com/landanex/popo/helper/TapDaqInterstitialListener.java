/*
 * Tapdaq interstitial listener that turns close and display-failure events into a
 * Constant.adFinishedListener callback so the caller can continue. After a close it requests
 * another interstitial for the default placement, reusing itself, so the next show can find one
 * loaded. Load, display and click events only log or do nothing.
 */
package com.landanex.popo.helper;

import android.app.Activity;
import android.util.Log;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TapDaqInterstitialListener extends TMAdListener {
    private static final String TAG = "TapDaqInter";
    Constant.adFinishedListener AdFinishedListener;
    Activity activity;
    public TapDaqInterstitialListener(Activity activity, Constant.adFinishedListener AdFinishedListener) {
        this.AdFinishedListener = AdFinishedListener;
        this.activity=activity;
    }

    @Override
    public void didLoad() {
        Log.e(TAG, "didLoad: " );
    }

    @Override
    public void didFailToLoad(TMAdError error) {
        Log.e(TAG, "didFailToLoad: "+error.toString() );
    }

    @Override
    public void didDisplay() {
        Log.e(TAG, "didDisplay: " );
    }

    @Override
    public void didFailToDisplay(TMAdError error) {
        Log.e(TAG, "didFailToDisplay: "+error.toString() );
        AdFinishedListener.onAdFinished();
    }

    @Override
    public void didClick() {
    }

    @Override
    public void didClose() {
        AdFinishedListener.onAdFinished();
        // Passing this as the listener keeps the same callback attached, so the next close again
        // reports to the original caller.
        Tapdaq.getInstance().loadInterstitial(activity, "default", this);
    }

    @Override
    public void didComplete() {
    }
}
