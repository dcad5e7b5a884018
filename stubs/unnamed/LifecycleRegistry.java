/* Stand-in for androidx lifecycle's LifecycleRegistry (served only as an AAR): hands every event
 * it is given to the generated adapters of its observers. */
package unnamed;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public final LifecycleSource source;
    public final ArrayList<GeneratedLifecycleAdapter> adapters = new ArrayList<>();

    public LifecycleRegistry(LifecycleSource source) {
        this.source = source;
    }

    /**
     * Creates the observer's generated adapter, the class named after the observer's class plus
     * "_LifecycleAdapter" whose constructor takes the observer.
     */
    public void addObserver(LifecycleListener observer) {
        try {
            Class<?> adapterClass = Class.forName(observer.getClass().getName() + "_LifecycleAdapter",
                    true, observer.getClass().getClassLoader());
            adapters.add((GeneratedLifecycleAdapter) adapterClass.getConstructor(observer.getClass())
                    .newInstance(observer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No generated adapter for " + observer.getClass(), e);
        }
    }

    /**
     * Sends the event to each adapter, once for its handlers of that event and once for its
     * any-event handlers.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        // Every event reaches every adapter, unlike androidx's LifecycleRegistry, which tracks a
        // current state, ignores repeated events and brings new observers up to that state.
        for (GeneratedLifecycleAdapter adapter : new ArrayList<>(adapters)) {
            adapter.callMethods(source, event, false, null);
            adapter.callMethods(source, event, true, null);
        }
    }
}
