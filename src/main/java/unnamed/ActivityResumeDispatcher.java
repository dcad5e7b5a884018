/*
 * Holds one activity and, when handed a lifecycle callbacks object, reports that activity to it as
 * resumed through onActivityResumed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityResumeDispatcher implements LifecycleCallbackDispatcher {
    public final Activity activity;
    public ActivityResumeDispatcher(Activity activity){
        this.activity=activity;
    }

    @Override
    public final void notifyResumed(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityResumed(activity);
    }
}
