/* Stand-in for the Google ad SDK's app-open orientation value (the SDK is not served). */
package unnamed;

public class AdOrientation {
    public final int orientation;

    public AdOrientation(int orientation) {
        this.orientation = orientation;
    }
}
