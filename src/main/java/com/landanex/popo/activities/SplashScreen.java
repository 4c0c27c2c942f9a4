/*
 * Shows a splash layout for at least three seconds, then checks MyApp.dataIsLoaded every 300 ms
 * until it reports success or failure. Success opens MainActivity and finishes the splash; failure
 * shows a toast and finishes.
 */
package com.landanex.popo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landanex.popo.MyApp;
import com.landanex.popo.R;
import com.landanex.popo.helper.Constant;
import com.safedk.android.utils.Logger;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds before the first check.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Saved in a static field so later screens can read it.
        Constant.screenHeight = Constant.getScreenSize(SplashScreen.this, false);

        /* Handler & Runnable object to check if the data loaded properly*/
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                /*If the data loaded properly*/
                if (MyApp.dataIsLoaded == 1) {
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    safedk_SplashScreen_startActivity(SplashScreen.this, i);
                    // Finishing removes the splash, so back does not return to it.
                    finish();
                }
                /*If the data not loaded yet*/
                else if (MyApp.dataIsLoaded == 0) {
                    // Reposts this same runnable, so polling goes on until the flag changes.
                    handler.postDelayed(this, 300);
                }
                /*If an error occur*/
                else {
                    Toast.makeText(SplashScreen.this, "Error " +
                            "loading data from server. Please try again later", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending check so it never runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void safedk_SplashScreen_startActivity(SplashScreen activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/landanex/popo/activities/SplashScreen;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
