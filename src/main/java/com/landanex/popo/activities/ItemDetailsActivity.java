/*
 * Shows one detail screen built from Intent extras: a title, a main text, an optional second text
 * and an image, plus a bottom banner and up to two native ad slots. Both slots follow the same
 * pattern. If the stored show_ads pref is true, the adnetworkNative pref picks AdMob, AppLovin MAX
 * or Audience Network. The ad unit id comes from the matching pref written by the app's remote
 * config. Each request loads asynchronously, and its listener fills that slot's own container;
 * Audience Network ads go through inflateAd or inflateAd2. The second slot is used only when the
 * second text is non-empty.
 */
package com.landanex.popo.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.IronSource;
import com.landanex.popo.R;
import com.landanex.popo.helper.Constant;
import com.squareup.picasso.Picasso;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailsActivity extends AppCompatActivity {
    private static final String TAG = "ItemDetailsActivity";
    TextView textTV, titleTV, textTV2;
    String imgUrl, titleStr, textStr, textStr2;
    ImageView main_logo;
    /**
     * Each ad slot has its own trio of containers: a NativeAdLayout for Audience Network, a
     * LinearLayout wrapper that MAX fills directly, and a TemplateView for AdMob.
     */
    NativeAdLayout nativeAdLayout, nativeAdLayout2;
    LinearLayout nativeLayout, nativeLayout2;
    TemplateView templateView, templateView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);

        // Without a title extra the screen closes; the return is needed because finish does not
        // stop the rest of onCreate from running.
        if (!getIntent().hasExtra("titleStr")) {
            finish();
            return;
        }

        titleStr = getIntent().getStringExtra("titleStr");
        imgUrl = getIntent().getStringExtra("imgUrl");
        textStr = getIntent().getStringExtra("textStr");
        textStr2 = getIntent().getStringExtra("textStr2");

        titleTV = findViewById(R.id.titleTV);
        textTV = findViewById(R.id.textTV);
        main_logo = findViewById(R.id.main_logo);
        nativeLayout2 = findViewById(R.id.nativeLayout2);
        nativeLayout = findViewById(R.id.nativeLayout);

        textTV2 = findViewById(R.id.textTV2);
        nativeAdLayout = findViewById(R.id.nativeAdLayout);
        nativeAdLayout2 = findViewById(R.id.nativeAdLayout2);
        templateView = findViewById(R.id.templateView);
        templateView2 = findViewById(R.id.templateView2);

        RelativeLayout adLayout = findViewById(R.id.adLayout);
        // The banner placed here is released through Constant.destroyBanner in onDestroy.
        Constant.showBanner(this, adLayout);

        titleTV.setText(titleStr);
        textTV.setText(textStr);

        // An empty second text hides both its TextView and the second ad slot. The later slot-two
        // block checks the same condition, so no ad is requested for a hidden slot.
        if (textStr2.isEmpty()){
            textTV2.setVisibility(View.GONE);
            nativeLayout2.setVisibility(View.GONE);
        }else {
            textTV2.setVisibility(View.VISIBLE);
            textTV2.setText(textStr2);
            nativeLayout2.setVisibility(View.VISIBLE);
        }

        // An empty URL falls back to the bundled logo drawable.
        if (!imgUrl.isEmpty())
            Picasso.get().load(imgUrl).into(main_logo);
        else
            Picasso.get().load(R.drawable.logo).into(main_logo);

        // Native Ad Algo
        if (Prefs.with(this).readBoolean(Constant.PREF_DATA.show_ads.name())) {
            // Slot one is shown as soon as ads are enabled, before any network is matched. The
            // network name is compared ignoring case, so "AdMob" and "admob" both select the first
            // branch.
            nativeLayout.setVisibility(View.VISIBLE);

            if (Prefs.with(this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("admob")) {
                templateView.setVisibility(View.VISIBLE);

                AdLoader adLoader = new AdLoader.Builder(this, Prefs.with(this).read(Constant.PREF_DATA.admob_native.name()))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                templateView.setNativeAd(nativeAd);
                            }
                        })
                        .build();
                // The request runs in the background, and the template receives content only when
                // onNativeAdLoaded fires.
                adLoader.loadAd(new AdRequest.Builder().build());

            } else if (Prefs.with(this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("max")) {
                // MAX renders its own view, so the AdMob template is hidden and the loaded view is
                // added to nativeLayout instead.
                templateView.setVisibility(View.GONE);

                MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(Prefs.with(this).read(Constant.PREF_DATA.max_native.name()), this);
                maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(View nativeAdView, MaxAd ad) {
                        nativeLayout.setVisibility(View.VISIBLE);
                        // Clearing first keeps exactly one ad view in the wrapper, even if the
                        // callback fires more than once.
                        nativeLayout.removeAllViews();
                        nativeLayout.addView(nativeAdView);
                    }

                    // Load failures and clicks are ignored; the slot stays visible with whatever
                    // it already held.
                    @Override
                    public void onNativeAdLoadFailed(final String adunit, MaxError error) {
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                    }
                });
                maxNativeAdLoader.loadAd();

            }
            else if (Prefs.with(this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("facebook")) {
                // Audience Network uses a native banner ad whose placement id comes from
                // facebook_native_banner, not facebook_native.
                nativeAdLayout.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.GONE);
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Prefs.with(this).read(Constant.PREF_DATA.facebook_native_banner.name()));
                NativeAdListener nativeAdListener = new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    // Only slot one logs errors, under TAG.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.e(TAG, "onError: "+adError.getErrorMessage());
                    }

                    // Inflates only when the callback is for this exact request object; any other
                    // ad is ignored.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            return;
                        }
                        // Inflate Native Banner Ad into Container
                        inflateAd(nativeBannerAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };

                // Request an ad
                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }
        }else {
            // With ads disabled, only slot one is hidden here; slot two is covered by the show_ads
            // check in the next condition.
            findViewById(R.id.nativeLayout).setVisibility(View.GONE);
        }

        // For example, show_ads true with textStr2 "" skips this block, leaving slot two hidden by
        // the earlier text check.
        if (Prefs.with(this).readBoolean(Constant.PREF_DATA.show_ads.name()) && !textStr2.isEmpty()) {

            nativeLayout2.setVisibility(View.VISIBLE);

            if (Prefs.with(this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("admob")) {
                templateView2.setVisibility(View.VISIBLE);

                AdLoader adLoader = new AdLoader.Builder(this, Prefs.with(this).read(Constant.PREF_DATA.admob_native.name()))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                templateView2.setNativeAd(nativeAd);
                            }
                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } else if (Prefs.with(this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("max")) {
                // Same MAX handling as slot one, but into nativeLayout2.
                templateView2.setVisibility(View.GONE);

                MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(Prefs.with(this).read(Constant.PREF_DATA.max_native.name()), this);
                maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(View nativeAdView, MaxAd ad) {
                        nativeLayout2.setVisibility(View.VISIBLE);
                        nativeLayout2.removeAllViews();
                        nativeLayout2.addView(nativeAdView);
                    }

                    @Override
                    public void onNativeAdLoadFailed(final String adunit, MaxError error) {
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                    }
                });
                maxNativeAdLoader.loadAd();

            }
            else if (Prefs.with(this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("facebook")) {
                templateView2.setVisibility(View.GONE);
                nativeAdLayout2.setVisibility(View.VISIBLE);
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Prefs.with(this).read(Constant.PREF_DATA.facebook_native_banner.name()));
                NativeAdListener nativeAdListener = new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    // Unlike in slot one, errors here are not logged.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                    }

                    // Same identity check as in slot one, but routed to inflateAd2.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            return;
                        }
                        // Inflate Native Banner Ad into Container
                        inflateAd2(nativeBannerAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };

                // Request an ad
                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }else {
                // A network name that matches none of the three hides slot two; slot one has no
                // such fallback and stays visible but empty.
                nativeLayout2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the Audience Network view for slot one: it inflates native_banner_ad_unit, adds it to
     * nativeAdLayout, fills its text from the ad and registers it for clicks and impressions. The
     * unregisterView call first clears any earlier view binding of this ad, so it can be bound to
     * the new view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        // Inflated with attachToRoot false so the parent's layout params apply, then attached
        // explicitly here.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to nativeAdLayout. The choices container is emptied first, so
        // only one options icon is shown, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to the populated adView, together with the icon view and the click targets
        // collected above.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Same steps as inflateAd, but into nativeAdLayout2 for slot two, with the options view tied
     * to that container.
     */
    private void inflateAd2(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout2, false);
        nativeAdLayout2.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout2);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate before the activity is torn down.
        Constant.destroyBanner(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is told about resume and pause in matching pairs, so its lifecycle tracks the
        // activity's.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
