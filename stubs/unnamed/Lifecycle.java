/* Stand-in for androidx lifecycle's Lifecycle (served only as an AAR): the type a LifecycleOwner
 * hands out; Lifecycle.Event is LifecycleBase's enum. */
package unnamed;

public abstract class Lifecycle extends LifecycleBase {
}
