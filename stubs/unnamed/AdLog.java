/* Stand-in for the Google ad SDK's logger (the SDK is not served). */
package unnamed;

import android.util.Log;

public class AdLog {
    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
