/* Stand-in for androidx lifecycle's LifecycleOwner (served only as an AAR): has a lifecycle. */
package unnamed;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
