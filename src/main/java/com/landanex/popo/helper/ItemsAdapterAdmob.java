/*
 * Routes each list position to one of two row kinds by the runtime type of its modelList entry:
 * NativeAd entries get an ad template row and every other entry is handed to the parent adapter.
 * getItemViewType decides the kind, onCreateViewHolder builds the matching view, and
 * onBindViewHolder checks the kind again before casting. A NativeAd must therefore sit only at
 * positions meant for ads.
 */
package com.landanex.popo.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.landanex.popo.R;

import java.util.List;

/**
 * Adapter that mixes item rows with AdMob native ads. modelList holds ItemsModel and NativeAd
 * objects, and each entry's runtime type picks its row; item rows bind as in ItemsAdapter.
 */
public class ItemsAdapterAdmob extends ItemsAdapter {
    /**
     * POST_TYPE is what the parent adapter receives as viewType for every item row, so AD_TYPE
     * must differ from it.
     */
    private final int POST_TYPE = 0;
    private final int AD_TYPE = 1;

    public ItemsAdapterAdmob(List<Object> modelList, Activity context) {
        super(modelList, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            TemplateView templateView = (TemplateView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.items_ad_admob, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // template, and binding reaches the TemplateView through itemView.
            return new RecyclerView.ViewHolder(templateView) { };
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to NativeAd holds because getItemViewType returns AD_TYPE only for NativeAd
        // entries.
        if (getItemViewType(position) == AD_TYPE) {
            ((TemplateView) holder.itemView).setNativeAd((NativeAd) modelList.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (modelList.get(position) instanceof NativeAd) {
            return AD_TYPE;
        } else {
            return POST_TYPE;
        }
    }
}
