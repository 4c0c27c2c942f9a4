/*
 * Entry screen after the splash. It shows a title and logo from stored preferences, with built-in
 * fallbacks, plus a banner ad and an optional blocking update dialog. The start button opens
 * MainScreen through Constant.showInterstitial, which receives the navigation as a callback. Every
 * startActivity call goes through the logging helper at the bottom.
 */
package com.landanex.popo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.landanex.popo.R;
import com.landanex.popo.helper.Constant;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

import es.dmoral.prefs.Prefs;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    TextView titleTV;
    Button startBtn;
    ImageView mainLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The update flag and texts are static Constant fields, so they must be set before this
        // activity is created to take effect.
        if (Constant.updateActivated) {
            showUpdate();
        }

        RelativeLayout adContainer = findViewById(R.id.adContainer);
        Constant.showBanner(this, adContainer);

        titleTV = findViewById(R.id.titleTV);
        mainLogo = findViewById(R.id.main_logo);
        startBtn = findViewById(R.id.startBtn);

        // first title
        if (!Prefs.with(this).read(Constant.PREF_DATA.act_1_title.name()).isEmpty()) {
            // Reached only when act_1_title is non-empty; otherwise the layout's own text stays.
            titleTV.setText(Prefs.with(this).read(Constant.PREF_DATA.act_1_title.name()));
        }

        // first image
        if (!Prefs.with(this).read(Constant.PREF_DATA.act_1_image.name()).isEmpty()) {
            // A non-empty act_1_image is handed to Picasso as the image location; an empty one
            // falls back to the bundled logo.
            Picasso.get().load(Prefs.with(this).read(Constant.PREF_DATA.act_1_image.name())).into(mainLogo);
        } else {
            Picasso.get().load(R.drawable.logo).into(mainLogo); // image from drawable
        }

        startBtn.setOnClickListener(v -> {
            // Navigation is the callback given to showInterstitial, so when MainScreen opens
            // depends on that helper.
            Constant.showInterstitial(this, false, () -> {
                Intent mainScreen = new Intent(this, MainScreen.class);
                safedk_MainActivity_startActivity(this, mainScreen);
            });
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the banner shown in onCreate.
        Constant.destroyBanner(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Builds a dialog from update_dialog, filled with Constant's update title and description.
     * Back presses and outside taps cannot close it. Its button opens updateUrl with ACTION_VIEW
     * and never dismisses the dialog, so the dialog is still showing when the user returns.
     */
    private void showUpdate() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        // The content view supplies only layout parameters; attachToRoot false leaves attaching
        // the view to the dialog.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.update_dialog, viewGroup, false);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);

        final TextView updateTitleTV = dialogView.findViewById(R.id.updateTitle);
        final TextView updateDescriptionTV = dialogView.findViewById(R.id.updateDescription);
        updateTitleTV.setText(Constant.updateTitle);
        updateDescriptionTV.setText(Constant.updateDesc);

        Button buttonUpdate = dialogView.findViewById(R.id.buttonUpdate);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safedk_MainActivity_startActivity(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.updateUrl)));
            }
        });

    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void safedk_MainActivity_startActivity(MainActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/landanex/popo/activities/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
