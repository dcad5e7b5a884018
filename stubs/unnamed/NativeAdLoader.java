/* Stand-in for Google Mobile Ads' AdLoader for native ads (the SDK is not served): the load
 * succeeds and, later on the main thread, the ad goes to the TemplateView. */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.google.android.ads.nativetemplates.TemplateView;

public class NativeAdLoader {
    public final Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAds(TemplateView template, String adUnitId) {
        new Handler(activity.getMainLooper()).post(() -> template.setNativeAd("Ad"));
    }
}
