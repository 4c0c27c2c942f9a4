/*
 * Shared ad helper for screens and list adapters: it reads the chosen network and unit ids from
 * Prefs under PREF_DATA keys, then builds and loads a banner or interstitial from AdMob, AppLovin
 * MAX or Facebook. Banners are kept in static fields so destroyBanner can release them later,
 * which ties destroyBanner to an earlier showBanner. Interstitials are throttled by click counters
 * kept in Prefs, and dismissal, failure or a skipped turn are reported through adFinishedListener
 * so navigation continues after the ad. When show_ads is false, banners are hidden, nothing is
 * destroyed and interstitial callers are told at once to continue.
 */
package com.landanex.popo.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import es.dmoral.prefs.Prefs;

public class Constant {

    public static boolean updateActivated;
    public static String updateTitle,updateDesc,updateUrl;

    /**
     * The most recent banner of each network; showBanner overwrites the matching field on each
     * call, and destroyBanner destroys whichever ones are non-null.
     */
    public static MaxAdView maxAdView;
    public static AdView adView;
    public static com.facebook.ads.AdView adViewFb;

    public static int screenHeight;

    /**
     * Throttling divisors for showInterstitial: activity requests show an ad every 2nd call and
     * list taps every 3rd, counting from the first call; a value of zero would make the modulus
     * throw ArithmeticException.
     */
    public static int numOfActivityClick = 2;
    public static int numOfListClick = 3;

    /**
     * Keys for values stored in Prefs; each constant's name() string is the actual preference key,
     * so renaming a constant loses access to any value saved under the old name.
     */
    public enum PREF_DATA{
        show_ads,
        adnetwork,
        adnetworkNative,
        admob_banner,
        admob_inter,
        admob_native,
        tapdaq_appID,
        tapdaq_clientKey,
        facebook_banner,
        facebook_inter,
        facebook_native,
        facebook_native_banner,
        max_banner,
        max_inter,
        max_native,
        ironsource_api,
        act_1_title,
        act_1_image,
        act_2_title,
        act_2_image,
        act_2_msg,
        act_2_btn_more_title,
        act_2_btn_more_url
    }

    private static final String TAG = "Constant";

    /**
     * Fills adContainer with a banner from the network named by the adnetwork preference, compared
     * case-insensitively. AdMob and Facebook banners are attached only once loaded, replacing any
     * earlier child, while the MAX banner is attached at once and loads in place. An unknown
     * network or disabled ads leave the container INVISIBLE, so it still takes its layout space.
     */
    public static void showBanner(Activity activity,RelativeLayout adContainer){
        if (Prefs.with(activity).readBoolean(PREF_DATA.show_ads.name(),true)){
            adContainer.setVisibility(View.VISIBLE);
            if (Prefs.with(activity).read(PREF_DATA.adnetwork.name()).equalsIgnoreCase("admob")){
                // The final local alias lets the listener attach this exact banner even if a later
                // call reassigns the static adView.
                final AdView banner = adView =new AdView(activity);
                adView.setAdSize( AdSize.SMART_BANNER);
                adView.setAdUnitId(Prefs.with(activity).read(PREF_DATA.admob_banner.name()));
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(TAG, "onAdLoaded: " );
                        // Clearing first keeps a single banner in the container when an earlier
                        // one is already attached.
                        if (adContainer.getChildCount() > 0) {
                            adContainer.removeAllViews();
                        }
                        adContainer.addView(banner);
                    }
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Failure hides the container but keeps its space; the failed AdView is
                        // never added.
                        adContainer.setVisibility(View.INVISIBLE );
                        Log.e(TAG, "onAdFailedToLoad: "+loadAdError.getMessage() );
                    }
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
                AdRequest adRequest= new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);


            }else if (Prefs.with(activity).read(PREF_DATA.adnetwork.name()).equalsIgnoreCase("max")){
                // The unit id comes from the max_banner preference and the view is bound to this
                // activity.
                maxAdView =new MaxAdView( Prefs.with(activity).read(PREF_DATA.max_banner.name()), activity );
                // Stretch to the width of the container, adaptive banner height
                int height = AppLovinSdkUtils.dpToPx( activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight() );
                maxAdView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height ) );
                maxAdView.setExtraParameter( "adaptive_banner", "true" );
                // No listener is set for MAX, so the view is added before loading and the
                // container stays visible whatever the load result.
                adContainer.addView(maxAdView );
                maxAdView.loadAd();

            }else if (Prefs.with(activity).read(PREF_DATA.adnetwork.name()).equalsIgnoreCase("facebook")){
                // As with AdMob, bannerFb pins this instance for the load callback; the height is
                // the fixed 50 dp banner size.
                final com.facebook.ads.AdView bannerFb = adViewFb =new com.facebook.ads.AdView(activity,  Prefs.with(activity).read(PREF_DATA.facebook_banner.name()), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (adContainer.getChildCount() > 0) {
                            adContainer.removeAllViews();
                        }
                        adContainer.addView(bannerFb);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                // Request an ad
                adViewFb.loadAd(adViewFb.buildLoadAdConfig().withAdListener(adListener).build());

            }else {
                // Any other adnetwork value loads nothing and hides the container.
                adContainer.setVisibility(View.INVISIBLE );
            }
        }else {
            adContainer.setVisibility(View.INVISIBLE );
        }
    }
    /**
     * Destroys each banner still referenced by the static fields, behind the same show_ads gate as
     * showBanner.
     */
    public static void destroyBanner(Context context){
        if (Prefs.with(context).readBoolean(PREF_DATA.show_ads.name(),true)){
            if (adView!=null){
                adView.destroy();
            }
            if (maxAdView!=null){
                maxAdView.destroy();
            }
            if (adViewFb!=null){
                adViewFb.destroy();
            }

        }
    }
    /**
     * Shows an interstitial when this call's turn comes up, then calls onAdFinished so the caller
     * can proceed. isList picks which stored counter and divisor apply. Each call bumps the
     * counter, and an ad is due only when the value read before the increment is a multiple of the
     * divisor: with numOfListClick 3, list counts 0, 1, 2, 3 show ads at 0 and 3 and pass straight
     * through at 1 and 2.
     */
    public static void showInterstitial(Activity context,boolean isList,adFinishedListener AdFinishedListener){
        if (Prefs.with(context).readBoolean(PREF_DATA.show_ads.name(),true)){
            Log.e(TAG, "showInterstitial: "+numOfListClick+" - "+numOfActivityClick );
            if (isList){
                int count = Prefs.with(context).readInt("prefListAds", 0);
                // Off-turn calls report completion at once and return before any ad network is
                // touched.
                if (count % numOfListClick !=0){
                    AdFinishedListener.onAdFinished();
                    Prefs.with(context).writeInt("prefListAds", count + 1);
                    return;
                }else {
                    Prefs.with(context).writeInt("prefListAds", count + 1);
                }
            }else {
                // Activity requests use their own counter and divisor, so list taps never consume
                // activity turns.
                int count = Prefs.with(context).readInt("prefActivityAds", 0);

                if (count % numOfActivityClick !=0){
                    AdFinishedListener.onAdFinished();
                    Prefs.with(context).writeInt("prefActivityAds", count + 1);
                    return;
                }else {
                    Prefs.with(context).writeInt("prefActivityAds", count + 1);
                }
            }
            // Network selection comes after the counter update, so a due turn is consumed even
            // when the network is unrecognised and the final else only finishes.
            if (Prefs.with(context).read(PREF_DATA.adnetwork.name()).equalsIgnoreCase("admob")){
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, Prefs.with(context).read(PREF_DATA.admob_inter.name()), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // Showing needs an Activity, which is why this method takes an Activity
                        // rather than a Context.
                        interstitialAd.show(context);
                        // Dismissal and failure to show both resume the caller; the shown callback
                        // does nothing.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                AdFinishedListener.onAdFinished();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                AdFinishedListener.onAdFinished();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AdFinishedListener.onAdFinished();
                    }
                });

            }else if (Prefs.with(context).read(PREF_DATA.adnetwork.name()).equalsIgnoreCase("max")){
                // A new MAX interstitial is created for each due turn, and its listener shows it
                // once loaded.
                MaxInterstitialAd interstitialAd =new MaxInterstitialAd(Prefs.with(context).read(PREF_DATA.max_inter.name()), context );
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // The ad is shown only when isReady is true; if it is not, this callback
                        // neither shows it nor calls onAdFinished.
                        if ( interstitialAd.isReady() )
                        {
                            interstitialAd.showAd();
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        AdFinishedListener.onAdFinished();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        AdFinishedListener.onAdFinished();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Hiding follows the user closing the ad, the normal completion path for
                        // MAX.
                        AdFinishedListener.onAdFinished();
                    }
                });
                interstitialAd.loadAd();

            }else if (Prefs.with(context).read(PREF_DATA.adnetwork.name()).equalsIgnoreCase("facebook")){

                com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, Prefs.with(context).read(PREF_DATA.facebook_inter.name()));

                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        AdFinishedListener.onAdFinished();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AdFinishedListener.onAdFinished();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook ad is shown as soon as it loads; dismissal or any error
                        // resumes the caller.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };

                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build());

            }else {
                // An unrecognised network still lets the caller proceed without an ad.
                AdFinishedListener.onAdFinished();
            }
        }else {
            AdFinishedListener.onAdFinished();
        }
    }

    /**
     * Returns the width or height in pixels of the activity window manager's default display, as
     * reported by Display.getSize, chosen by isWidth.
     */
    public static int getScreenSize(Activity context,boolean isWidth){
        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(point);
        if (isWidth){
            return point.x;
        }else {
            return point.y;
        }
    }

    /**
     * Single-method callback that showInterstitial invokes when the caller may continue, after an
     * ad closes or fails or when no ad is due.
     */
    public interface adFinishedListener{
        void onAdFinished();
    }
}
