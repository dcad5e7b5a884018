package unnamed;

/**
 * The app's settings.
 */
public final class AppConfig {
    /**
     * Address of the ads-config JSON; AdsConfig appends "?package=" and the package name. The
     * default is the ads server of stubs/adserver run on this machine; tests point it at their own.
     */
    public static String adsConfigUrl = "http://127.0.0.1:8000/mob.json";

    /**
     * The back press that shows the rating prompt again (HomeActivity.onBackPressed).
     */
    public static int ratingPromptCount = 3;
}
