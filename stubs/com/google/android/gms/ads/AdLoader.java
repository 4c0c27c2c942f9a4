/*
 * Stand-in for Google Mobile Ads' AdLoader (not served here; no ad service is rebuilt): hands over the
 * native ads asked for, one a turn of the main looper, with isLoading() false by the last one; an empty
 * ad unit id fails once through the AdListener.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import adstandin.AdStandIn;

public class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private int pending;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Any count loads that many ads here; Google Mobile Ads caps one loadAds call at five native
     * ads.
     */
    public void loadAds(AdRequest request, int count) {
        if (AdStandIn.fails(adUnitId)) {
            AdStandIn.later(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                }
            });
            return;
        }
        pending += count;
        for (int i = 0; i < count; i++) {
            AdStandIn.later(() -> {
                pending--;
                nativeAdListener.onNativeAdLoaded(new NativeAd());
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {

        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
