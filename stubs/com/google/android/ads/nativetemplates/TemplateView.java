/* Stand-in for Google's native ad template view (served only as an AAR): shows nothing until an ad
 * is loaded into it, then a plain placeholder with the ad's headline. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces what was shown with the ad's headline.
     */
    public void setNativeAd(String headline) {
        // Google's template takes a NativeAd and fills in icon, body and media too; this takes a
        // headline.
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(headline);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 24);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
