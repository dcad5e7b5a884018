/* Stand-in for the Google ad SDK's MobileAds setup and its precondition helper (the SDK is not
 * served). */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdSupport {
    /**
     * Like the service, answers later on the main thread; the stand-in has nothing to set up.
     */
    public static void initialize(Context context, InitCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitComplete(new InitStatus()));
    }

    /**
     * Returns the value, or throws a NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
