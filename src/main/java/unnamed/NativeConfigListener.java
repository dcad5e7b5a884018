package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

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

    @Override
    public void onResponse(JSONObject response) {
        JSONArray banners = response.optJSONArray("banners");
        if (banners == null || banners.length() == 0) {
            return;
        }
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.optJSONObject(i);
            activity.pendingNativeAds.add(activity.new BannerItem(banner.optString("imgUrl"), banner.optString("click")));
        }
        HomeActivity.nativeBanner = activity.pendingNativeAds.get(0);
        activity.loadNativeImage();
    }
}
