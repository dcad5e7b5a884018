/* Stand-in for the Google ad SDK's mediation adapter creator (the SDK is not served): the
 * stand-in mediates nothing. */
package unnamed;

public class AdapterCreator {
}
