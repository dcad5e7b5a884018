/* Stand-in for Google's banner AdView (the ad SDK is not served): a placeholder that shows "Ad" at
 * the banner's size once loaded. */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {
    public String adUnitId;
    public BannerSize adSize;

    public BannerView(Context context) {
        super(context);
        // Nothing shows until an ad is loaded.
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Loading always succeeds: shows the placeholder at adSize, which must be set before.
     */
    public void loadAd(AdRequestConfig request) {
        // Never fails and makes no request; Google's AdView loads over the network and reports
        // failure to its AdListener.
        float density = getResources().getDisplayMetrics().density;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE0E0E0);
        setWidth((int) (adSize.width * density));
        setHeight((int) (adSize.height * density));
        setVisibility(VISIBLE);
    }
}
