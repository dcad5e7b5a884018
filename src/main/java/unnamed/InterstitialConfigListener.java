package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the interstitial promo JSON, {"banners": [{"imgUrl": ..., "click": ...}, ...]}, into the
 * home screen's pending interstitial promos, makes the first one current and loads its picture. An
 * empty list leaves the promo off.
 */
public final class InterstitialConfigListener implements Response.Listener<JSONObject> {
    public final HomeActivity activity;

    public InterstitialConfigListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray banners = response.optJSONArray("banners");
        if (banners == null || banners.length() == 0) {
            return;
        }
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.optJSONObject(i);
            activity.pendingInterstitialAds.add(activity.new BannerItem(banner.optString("imgUrl"), banner.optString("click")));
        }
        HomeActivity.interstitialBanner = activity.pendingInterstitialAds.get(0);
        activity.loadInterstitialImage();
    }
}
