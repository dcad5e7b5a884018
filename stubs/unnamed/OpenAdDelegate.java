/* Stand-in for the Google ad SDK's loaded app-open ad behind its binder (the SDK is not served):
 * shows a plain full-screen placeholder. */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public class OpenAdDelegate {
    /**
     * Puts the placeholder over the wrapped activity and reports it shown; closing it reports it
     * dismissed.
     */
    public void show(ObjectWrapper<Activity> activityWrapper, ShowCallbackAdapter callback) throws RemoteException {
        AdPlaceholder.show(activityWrapper.object, dismissed -> callback.onDismissed());
        callback.onShown();
    }
}
