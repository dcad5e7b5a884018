/* Stand-in for the Google ad SDK's internal request data (the SDK is not served): requests carry
 * no targeting, so it holds nothing. */
package unnamed;

public class RequestParcel {
}
