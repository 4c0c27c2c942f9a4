/* Stand-in for Audience Network's MediaView (not served here; no ad service is rebuilt): a plain layout view. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
