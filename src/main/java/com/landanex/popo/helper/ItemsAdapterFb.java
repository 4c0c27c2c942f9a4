/*
 * Shows a mixed list in which ItemsModel entries become HolderList rows and Facebook NativeAd
 * entries become AdHolder rows. getItemViewType decides by each element's runtime type,
 * onCreateViewHolder inflates the matching layout, and setBindView sends each bind to onBindData
 * or onBindAd. Item taps pass through the list interstitial before opening the detail screen, as
 * in ItemsAdapter. The ads must already sit in modelList at their positions; the adapter only
 * renders them, sizing each media view from nativeSize.
 */
package com.landanex.popo.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.landanex.popo.R;
import com.landanex.popo.activities.ItemDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemsAdapterFb extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * setBindView; they only need to differ.
     */
    private final int POST_TYPE = 0;
    private final int AD_TYPE = 1;
    private final int AD_DISPLAY_FREQUENCY = 1;

    List<Object> modelList;
    Activity context;
    /**
     * Holds the most recently bound item row; each onBindData overwrites it, and the click
     * listener uses the captured model rather than this field.
     */
    private HolderList holderList;
    private NativeAdsManager mNativeAdsManager;
    private List<NativeAd> mAdItems;
    /**
     * Height in pixels for each ad's media view, since LayoutParams take pixel sizes.
     */
    private int nativeSize;

    public ItemsAdapterFb(List<Object> modelList, Activity context, NativeAdsManager adsManager,int nativeSize) {
        this.modelList = modelList;
        this.context = context;
        mNativeAdsManager = adsManager;
        mAdItems = new ArrayList<>();
        this.nativeSize=nativeSize;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires items_ad_native to have a NativeAdLayout as its root element.
        if (viewType == AD_TYPE) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.items_ad_native, parent, false);
            return new AdHolder(nativeAdLayout);
        } else {
            return new HolderList(LayoutInflater.from(parent.getContext()), parent);
        }

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        setBindView( holder, position);
    }

    private void setBindView(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == AD_TYPE) {
            onBindAd(holder,position);

        } else {
            onBindData(holder,position);
        }
    }

    private void onBindData(RecyclerView.ViewHolder holder, int position) {
        holderList=(HolderList) holder;
        // Any element that is not a NativeAd arrives here and must be an ItemsModel, or the cast
        // throws.
        final ItemsModel model = (ItemsModel) modelList.get(position);
        holderList.name.setText(model.getTitle());
        Picasso.get().load(model.getImage()).into(holderList.imageView);
        holderList.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.showInterstitial(context, true, new Constant.adFinishedListener() {
                    @Override
                    public void onAdFinished() {
                        Intent intent=new Intent(context,ItemDetailsActivity.class);
                        intent.putExtra("titleStr",model.getTitle());
                        intent.putExtra("imgUrl",model.getImage());
                        intent.putExtra("textStr",model.getText());
                        intent.putExtra("textStr2",model.getText2());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        });

    }
    @Override
    public int getItemViewType(int position) {
        // For a list of item, ad, item this yields types 0, 1, 0, so positions 0 and 2 get list
        // rows and position 1 an ad row.
        if (modelList.get(position) instanceof NativeAd){
            return AD_TYPE;
        }else {
            return POST_TYPE;
        }

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    private void onBindAd(RecyclerView.ViewHolder holder, int position) {


        NativeAd nativeAd = (NativeAd) modelList.get(position);

        AdHolder adHolder=(AdHolder)holder;

        // Clearing the AdChoices container first keeps a recycled holder from showing the previous
        // ad's options view.
        adHolder.adChoicesContainer.removeAllViews();
        if (nativeAd != null) {

            // For example, a nativeSize of 600 makes the media view fill the row width and stand
            // 600 pixels tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,nativeSize);

            adHolder.mvAdMedia.setLayoutParams(layoutParams);
            adHolder.tvAdTitle.setText( nativeAd.getAdvertiserName());
            adHolder.tvAdBody.setText( nativeAd.getAdBodyText() );
            adHolder.tvAdSocialContext.setText( nativeAd.getAdSocialContext() );
            // The label is a fixed English string, not text supplied by the ad.
            adHolder.tvAdSponsoredLabel.setText( "Sponsored" );
            adHolder.btnAdCallToAction.setText( nativeAd.getAdCallToAction() );
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without a call
            // to action keep the same layout.
            adHolder.btnAdCallToAction.setVisibility( nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE );

            // AdOptionsView is the AdChoices control tied to this ad and layout; index 0 places it
            // first in the container.
            AdOptionsView adOptionsView = new AdOptionsView( context, nativeAd, adHolder.nativeAdLayout);
            adHolder.adChoicesContainer.removeAllViews();
            adHolder.adChoicesContainer.addView(adOptionsView, 0);

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add( adHolder.ivAdIcon );
            clickableViews.add( adHolder.mvAdMedia );
            clickableViews.add( adHolder.btnAdCallToAction );


            // Registration ties impressions and clicks to this layout; only the icon, media and
            // button listed above respond to taps.
            nativeAd.registerViewForInteraction( adHolder.nativeAdLayout, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);


        }

    }
}
