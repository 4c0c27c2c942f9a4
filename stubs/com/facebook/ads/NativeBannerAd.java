/* Stand-in for Audience Network's NativeBannerAd (not served here; no ad service is rebuilt). */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        register(Collections.singletonList(adIconView));
    }
}
