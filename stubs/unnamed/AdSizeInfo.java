/* Stand-in for the Google ad SDK's ad size data (the SDK is not served): an app-open ad has the
 * size of the screen, so it holds nothing. */
package unnamed;

public class AdSizeInfo {
    public static AdSizeInfo create() {
        return new AdSizeInfo();
    }
}
