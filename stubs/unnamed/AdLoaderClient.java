/* Stand-in for the Google ad SDK's app-open ad loader (the SDK is not served): every load
 * succeeds. */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class AdLoaderClient {
    public AdOrientation orientation;
    public LoadCallbackAdapter loadCallback;

    public void setOrientation(AdOrientation orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void setLoadCallback(LoadCallbackAdapter loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    /**
     * Like the service, answers later on the main thread, with a new ad.
     */
    public void load(RequestParcel request) throws RemoteException {
        LoadCallbackAdapter callback = loadCallback;
        // Never fails; the real loader may report a failed load instead of an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new OpenAdDelegate()));
    }
}
