/* Stand-in for Google's AdSize (the ad SDK is not served): a banner's size in dp. */
package unnamed;

public class BannerSize {
    /**
     * The standard banner, 320x50 dp.
     */
    public static final BannerSize BANNER = new BannerSize(320, 50);
    public final int width;
    public final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
