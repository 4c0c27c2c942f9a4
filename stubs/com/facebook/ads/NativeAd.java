/* Stand-in for Audience Network's NativeAd (not served here; no ad service is rebuilt). */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        register(Arrays.asList(mediaView, adIconView));
    }
}
