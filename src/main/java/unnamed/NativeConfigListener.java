/*
 * Success handler for the native promo config request. Its static addBanners parses a banners
 * array for both promo kinds. Here it fills pendingNativeAds, makes the first entry
 * HomeActivity.nativeBanner, and starts the picture load whose handlers are NativeImageListener
 * and NativeImageErrorListener.
 */
package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads the native promo JSON, {"banners": [{"imgUrl": ..., "click": ...}, ...]}, into the
 * home screen's pending native promos, makes the first one current and loads its picture. An
 * empty list leaves the promo off.
 */
public final class NativeConfigListener implements Response.Listener<JSONObject> {
    public final HomeActivity activity;

    public NativeConfigListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds the promos of a {"banners": [...]} answer to pending; false when it lists none.
     */
    static boolean addBanners(HomeActivity activity, JSONObject response, List<HomeActivity.BannerItem> pending) {
        // optJSONArray gives null for a missing key or a non-array value, so either of those, like
        // an empty array, counts as no promos.
        JSONArray banners = response.optJSONArray("banners");
        if (banners == null || banners.length() == 0) {
            return false;
        }
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.optJSONObject(i);
            // A missing imgUrl or click becomes an empty string through optString. BannerItem is
            // an inner class of HomeActivity, so it needs the activity.new form.
            pending.add(activity.new BannerItem(banner.optString("imgUrl"), banner.optString("click")));
        }
        return true;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (addBanners(activity, response, activity.pendingNativeAds)) {
            // Only the first promo is made current; the rest stay in pendingNativeAds.
            HomeActivity.nativeBanner = activity.pendingNativeAds.get(0);
            activity.loadNativeImage();
        }
    }
}
