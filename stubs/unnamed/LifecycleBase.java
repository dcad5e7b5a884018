/* Stand-in for androidx lifecycle's Lifecycle base (served only as an AAR): holds the events that
 * a lifecycle sends to its observers. */
package unnamed;

public abstract class LifecycleBase {
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
