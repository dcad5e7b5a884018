/* Stand-in for the Google ad SDK's OnInitializationCompleteListener (the SDK is not served). */
package unnamed;

public interface InitCompleteListener {
    void onInitComplete(InitStatus initializationStatus);
}
