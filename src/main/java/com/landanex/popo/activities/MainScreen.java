/*
 * Second screen, showing a title, an optional message, an image and an optional extra button, all
 * driven by stored preferences with fallbacks, plus a banner ad. Its buttons share the app, open
 * the store page for rating, open a configurable link, or open ListActivity after
 * Constant.showInterstitial. All launches go through the logging helper, which ignores null
 * intents.
 */
package com.landanex.popo.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landanex.popo.R;
import com.landanex.popo.helper.Constant;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

import es.dmoral.prefs.Prefs;

public class MainScreen extends AppCompatActivity {

    TextView titleTV, textTV;
    Button bottomStartBtn;
    ImageView mainLogo;

    Button bottomShareBtn, bottomRateBtn, bottomMoreBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        titleTV = findViewById(R.id.titleTV);
        textTV = findViewById(R.id.textTV);
        mainLogo = findViewById(R.id.main_logo);

        bottomStartBtn = findViewById(R.id.bottomStartBtn);

        bottomShareBtn = findViewById(R.id.bottomShareBtn);
        bottomRateBtn = findViewById(R.id.bottomRateBtn);
        bottomMoreBtn = findViewById(R.id.bottomMoreBtn);

        RelativeLayout bannerAdsLayout = findViewById(R.id.adsLayout);
        Constant.showBanner(MainScreen.this, bannerAdsLayout);

        // second title
        if (!Prefs.with(this).read(Constant.PREF_DATA.act_2_title.name()).isEmpty()) {
            titleTV.setText(Prefs.with(this).read(Constant.PREF_DATA.act_2_title.name()));
        }

        // second message
        if (!Prefs.with(this).read(Constant.PREF_DATA.act_2_msg.name()).isEmpty()) {
            // When act_2_msg is empty the message view is GONE, so it leaves no blank space.
            textTV.setVisibility(View.VISIBLE);
            textTV.setText(Prefs.with(this).read(Constant.PREF_DATA.act_2_msg.name()));
        } else {
            textTV.setVisibility(View.GONE);
        }

        // second image
        if (!Prefs.with(this).read(Constant.PREF_DATA.act_2_image.name()).isEmpty()) {
            Picasso.get().load(Prefs.with(this).read(Constant.PREF_DATA.act_2_image.name())).into(mainLogo);
        } else {
            Picasso.get().load(R.drawable.logo).into(mainLogo); // image from drawable
        }

        bottomStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ListActivity opens from the callback given to the interstitial helper.
                Constant.showInterstitial(MainScreen.this, false, () -> {
                    Intent listActivity = new Intent(MainScreen.this, ListActivity.class);
                    safedk_MainScreen_startActivity(MainScreen.this, listActivity);
                });
            }
        });

        bottomShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain ACTION_SEND with a text extra; the system chooses or asks for the
                // receiving app.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.landanex.popo");
                share.setType("text/plain");
                safedk_MainScreen_startActivity(MainScreen.this, share);
            }
        });

        bottomRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's scheme first; startActivity throws
                // ActivityNotFoundException when no app handles it, and the web store page opens
                // instead.
                try {
                    Intent rateIntent = rateIntentForUrl("market://details");
                    safedk_MainScreen_startActivity(MainScreen.this, rateIntent);
                } catch (ActivityNotFoundException e) {
                    Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
                    safedk_MainScreen_startActivity(MainScreen.this, rateIntent);
                }
            }
        });

        // bottomMoreBtn
        if (!Prefs.with(this).read(Constant.PREF_DATA.act_2_btn_more_title.name()).isEmpty()) {
            // The extra button appears only when act_2_btn_more_title has text, and that text
            // becomes its label.
            bottomMoreBtn.setVisibility(View.VISIBLE);
            bottomMoreBtn.setText(Prefs.with(this).read(Constant.PREF_DATA.act_2_btn_more_title.name()));
        } else {
            bottomMoreBtn.setVisibility(View.GONE);
        }

        bottomMoreBtn.setOnClickListener(v -> {
            // The URL is read at click time, so a value stored after onCreate is still used.
            String url = Prefs.with(MainScreen.this).read(Constant.PREF_DATA.act_2_btn_more_url.name());
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            safedk_MainScreen_startActivity(MainScreen.this, i);
        });

    }

    /**
     * Appends "?id=" plus getPackageName() to the given base, so the store base becomes its
     * details page for this app. NO_HISTORY keeps the store screen out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        intent.addFlags(flags);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Releases the banner shown in onCreate.
        Constant.destroyBanner(MainScreen.this);
        super.onDestroy();
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void safedk_MainScreen_startActivity(MainScreen activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/landanex/popo/activities/MainScreen;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
