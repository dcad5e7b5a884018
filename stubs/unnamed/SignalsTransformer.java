/* Stand-in for an ad SDK internal (the SDK is not served): turns gathered signals into the form an
 * ad request sends. */
package unnamed;

public interface SignalsTransformer {
    Object transform(Object signals) throws Exception;
}
