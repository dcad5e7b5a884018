/* Stand-in for androidx lifecycle's ProcessLifecycleOwner (served only as an AAR): one lifecycle
 * for the whole process. ON_START goes out when the first activity starts after all had stopped;
 * ON_PAUSE and ON_STOP go out a moment after the last activity pauses and stops, so that moving
 * between activities or rotating sends nothing. */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleTracker implements LifecycleSource {
    /**
     * How long the last pause waits for another activity to resume before ON_PAUSE is sent.
     */
    public static final long PAUSE_DELAY_MILLIS = 700;
    /**
     * The tracker of the running application; attach replaces it.
     */
    public static ProcessLifecycleTracker instance;
    /**
     * Started and resumed activities: ReportFragment counts them up, ActivityListener down.
     */
    public int startedCounter = 0;
    public int resumedCounter = 0;
    /**
     * True once ON_PAUSE / ON_STOP went out (and at first, as if stopped), so that the next first
     * resume / start sends ON_RESUME / ON_START.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted when the last resumed activity pauses; a resume before it runs removes it.
     */
    public final Runnable delayedPauseRunnable = () -> {
        pauseSent = true;
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        dispatchStopIfNeeded();
    };

    /**
     * Starts tracking the application's activities with a fresh tracker.
     */
    public static void attach(Application application) {
        // No ON_CREATE is sent, unlike androidx's ProcessLifecycleOwner, whose attach moves the
        // process lifecycle to CREATED before it registers its activity callbacks.
        instance = new ProcessLifecycleTracker();
        application.registerActivityLifecycleCallbacks(new ActivityListener(instance));
    }

    /**
     * ON_STOP follows ON_PAUSE: it goes out once nothing is started and the pause was sent.
     */
    public void dispatchStopIfNeeded() {
        if (startedCounter == 0 && pauseSent) {
            stopSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /**
     * Gives each created activity a ReportFragment that reports its starts and resumes to the
     * tracker, and counts pauses and stops itself.
     */
    public static class ActivityListener implements ReportFragment.LifecycleCallbacks,
            Application.ActivityLifecycleCallbacks {
        public final ProcessLifecycleTracker outer;

        public ActivityListener(ProcessLifecycleTracker outer) {
            this.outer = outer;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ReportFragment.injectIfNeeded(activity);
            ((ReportFragment) activity.getFragmentManager().findFragmentByTag(
                    "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")).callback = this;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (--outer.resumedCounter == 0) {
                outer.handler.postDelayed(outer.delayedPauseRunnable, PAUSE_DELAY_MILLIS);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            outer.startedCounter--;
            outer.dispatchStopIfNeeded();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
