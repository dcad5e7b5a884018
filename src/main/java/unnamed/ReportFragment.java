/*
 * Headless fragment added to an activity so that its callbacks become Lifecycle events on the
 * activity's registry. On start and resume it first updates counters on a process-wide tracker,
 * reached through the callback field, and then dispatches. dispatch looks for a registry on the
 * host activity and does nothing if it finds none.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class ReportFragment extends Fragment {

    private static final String REPORT_FRAGMENT_TAG = "androidx.lifecycle"
            + ".LifecycleDispatcher.report_fragment_tag";
    public static final int INITIAL_STATE = 0;

    /**
     * Adds a ReportFragment to the activity once, so that its lifecycle events get dispatched.
     */
    public static void injectIfNeeded(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup stops a second fragment from being added.
        if (manager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), REPORT_FRAGMENT_TAG).commit();
            // Runs the commit now, so the fragment is attached before this method returns and a
            // second call finds it by tag.
            manager.executePendingTransactions();
        }
    }

    public interface LifecycleCallbacks {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Let the process-wide tracker count started activities before dispatching.
        LifecycleCallbacks callback = this.callback;
        if (callback != null) {
            // The callback must be a ProcessLifecycleTracker.ActivityListener; its outer tracker
            // holds the shared counters.
            ProcessLifecycleTracker tracker = ((ProcessLifecycleTracker.ActivityListener) callback).outer;
            int count = ++tracker.startedCounter;
            // Only the first started activity after a stop was sent restarts the process
            // lifecycle.
            if (count == 1 && tracker.stopSent) {
                tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                tracker.stopSent = false;
            }
        }

        dispatch(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Let the process-wide tracker count resumed activities before dispatching.
        LifecycleCallbacks callback = this.callback;
        if (callback != null) {
            ProcessLifecycleTracker tracker = ((ProcessLifecycleTracker.ActivityListener) callback).outer;
            int count = ++tracker.resumedCounter;
            // On the first resumed activity, the process lifecycle resumes if a pause was sent;
            // otherwise the pause still waiting on the handler is cancelled.
            if (count == 1) {
                if (tracker.pauseSent) {
                    tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    tracker.pauseSent = false;
                } else {
                    tracker.handler.removeCallbacks(tracker.delayedPauseRunnable);
                }
            }
        }

        dispatch(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatch(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatch(Lifecycle.Event.ON_DESTROY);
        // Cleared after the destroy event, so this fragment no longer updates the tracker.
        callback = null;
    }

    public final void dispatch(Lifecycle.Event event) {
            Activity activity = getActivity();
            // A RegistryOwner comes first. Otherwise only a LifecycleOwner whose lifecycle is a
            // LifecycleRegistry gets the event, and any other activity is ignored.
            if (activity instanceof RegistryOwner) {
                ((RegistryOwner)activity).getRegistry().handleLifecycleEvent(event);
            } else {
                if (activity instanceof LifecycleOwner) {
                    Lifecycle lifecycle = (((LifecycleOwner)activity)).getLifecycle();
                    if (lifecycle instanceof LifecycleRegistry) {
                        ((LifecycleRegistry)lifecycle).handleLifecycleEvent(event);
                    }
                }
            }
    }

    public ReportFragment.LifecycleCallbacks callback;



}
