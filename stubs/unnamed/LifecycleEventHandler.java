/* Stand-in for androidx lifecycle's OnLifecycleEvent annotation (served only as an AAR): names the
 * event a LifecycleListener method handles. */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LifecycleEventHandler {
    Lifecycle.Event value();
}
