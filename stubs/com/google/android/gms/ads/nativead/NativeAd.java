/* Stand-in for Google Mobile Ads' NativeAd (not served here; no ad service is rebuilt): plain placeholder fields. */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    /**
     * Fixed text here; the real ad gives its loaded headline.
     */
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "A plain stand-in ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
        // nothing is held
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
