/* Stand-in for androidx lifecycle's LifecycleOwner as the source handed to generated adapters
 * (served only as an AAR): whatever owns the lifecycle that sent the event. */
package unnamed;

public interface LifecycleSource {
}
