/*
 * Caches the subviews of one native ad row so ItemsAdapterFb can fill them from a NativeAd without
 * repeated lookups. The constructor takes the inflated NativeAdLayout itself as the row root,
 * looks up each child by id once, and exposes them as public fields that the adapter binds and
 * registers for clicks.
 */
package com.landanex.popo.helper;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.landanex.popo.R;

public class AdHolder extends RecyclerView.ViewHolder{
    public TextView tvAdTitle;
    public TextView tvAdBody;
    public TextView tvAdSocialContext;
    public TextView tvAdSponsoredLabel;
    public Button btnAdCallToAction;
    public MediaView mvAdMedia;
    /**
     * Though typed as a MediaView, this serves as the icon view passed to
     * registerViewForInteraction alongside the main media view.
     */
    public MediaView ivAdIcon;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adChoicesContainer;

    public AdHolder(NativeAdLayout itemView) {
        super(itemView);
        nativeAdLayout = itemView;
        mvAdMedia = itemView.findViewById(R.id.native_ad_media);
        tvAdTitle = itemView.findViewById(R.id.native_ad_title);
        tvAdBody = itemView.findViewById(R.id.native_ad_body);
        tvAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
        btnAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        ivAdIcon = itemView.findViewById(R.id.native_ad_icon);
        adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);

    }
}
