/*
 * Binds a list of ItemsModel entries to HolderList rows, each showing a title and a Picasso-loaded
 * image. A tap goes through Constant.showInterstitial in list mode, and only when that reports
 * completion does the detail screen open with the item's four fields as extras. When the
 * adnetworkNative preference is max, each bind also starts a fresh MAX native ad load into the
 * row's slot; otherwise the slot is hidden.
 */
package com.landanex.popo.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.landanex.popo.activities.ItemDetailsActivity;
import com.squareup.picasso.Picasso;

import es.dmoral.prefs.Prefs;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Every element must be an ItemsModel, because onBindData casts each one without checking.
     */
    List<Object> modelList;
    Activity context;

    public ItemsAdapter(List<Object> modelList, Activity context) {
        this.modelList = modelList;
        this.context = context;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same list_item layout.
        return new HolderList(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        onBindData(holder, position);
    }

    private void onBindData(RecyclerView.ViewHolder holder, int position) {
        final HolderList holderList=(HolderList) holder;
        final ItemsModel model = (ItemsModel) modelList.get(position);
        holderList.name.setText(model.getTitle());
        Picasso.get().load(model.getImage()).into(holderList.imageView);
        holderList.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true selects the list counter, so only every numOfListClick-th tap shows
                // an ad before navigating.
                Constant.showInterstitial(context, true, new Constant.adFinishedListener() {
                    @Override
                    public void onAdFinished() {
                        // The model's four fields travel as string extras keyed titleStr, imgUrl,
                        // textStr and textStr2.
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

        if (Prefs.with(context).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("max")){
            // A new loader per bind means scrolling back to a row requests another ad rather than
            // reusing the earlier one.
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(Prefs.with(context).read(Constant.PREF_DATA.max_native.name()), context);
            // The slot remembers its latest request, so a recycled row ignores an earlier one's answer.
            holderList.nativeRelative.setTag(nativeAdLoader);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final View nativeAdView, final MaxAd ad) {
                    if (holderList.nativeRelative.getTag() != nativeAdLoader) return;
                    // The slot is shown only once an ad view exists, and older views are cleared
                    // so one ad occupies it.
                    holderList.nativeRelative.setVisibility(View.VISIBLE);
                    holderList.nativeRelative.removeAllViews();
                    holderList.nativeRelative.addView( nativeAdView );

                }
                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    // nativeAdView has failed to load, so an earlier row's ad is cleared.
                    if (holderList.nativeRelative.getTag() == nativeAdLoader) holderList.nativeRelative.removeAllViews();
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback
                }
            });

            // Load the ad
            nativeAdLoader.loadAd();

        }else {
            // Without MAX natives the slot is GONE and takes no row space.
            holderList.nativeRelative.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every list element, since this adapter has no separate ad rows.
        return modelList.size();
    }
}
