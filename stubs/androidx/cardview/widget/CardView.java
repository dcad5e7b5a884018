/* Stand-in for androidx's CardView (served only as an AAR): a FrameLayout with a card colour,
 * white until set, without rounded corners or elevation. */
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 0 makes the card transparent.
     */
    public void setCardBackgroundColor(int color) {
        // Replaces the whole view background; androidx tints its rounded card drawable instead.
        setBackgroundColor(color);
    }
}
