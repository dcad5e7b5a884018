/* Stand-in for a library's activity-callback dispatch step (not served as a jar): delivers one
 * activity event to one set of callbacks. */
package unnamed;

import android.app.Application;

public interface LifecycleCallbackDispatcher {
    void notifyResumed(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);
}
