/* Stand-in for androidx lifecycle's Lifecycle (served only as an AAR): the type a LifecycleOwner
 * hands out, and the events that a lifecycle sends to its observers. */
package unnamed;

public abstract class Lifecycle {
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
