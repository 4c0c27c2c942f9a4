/*
 * Shared by the ad SDK stand-ins of stubs/ (no ad service is rebuilt here): every load answers on a
 * later turn of the main looper, and a loaded ad is a plain view with a solid colour and the word "Ad".
 */
package adstandin;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStandIn {

    /** Banners are amber, native ads light blue, media grey. */
    public static final int BANNER_COLOUR = 0xFFFFD54F;
    public static final int NATIVE_COLOUR = 0xFFB3E5FC;
    public static final int MEDIA_COLOUR = 0xFF90A4AE;

    private AdStandIn() {
    }

    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** An empty ad unit or placement id fails the load; any other loads a plain ad. */
    public static boolean fails(String adUnitId) {
        return TextUtils.isEmpty(adUnitId);
    }

    public static <V extends TextView> V show(V view, String text, int colour) {
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(colour);
        return view;
    }
}
