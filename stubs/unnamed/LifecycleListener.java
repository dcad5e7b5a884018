/* Stand-in for androidx lifecycle's LifecycleObserver (served only as an AAR): marks a class whose
 * LifecycleEventHandler methods a LifecycleRegistry calls through its generated adapter. */
package unnamed;

public interface LifecycleListener {
}
