/*
 * A base Activity that adds a range check for permission request codes.
 */
package unnamed;

import android.app.Activity;

/**
 * HomeActivity's base: a plain Activity with the request-code check used before asking for
 * permissions.
 */
public class CompatActivity extends Activity {

    /**
     * Only the lower 16 bits may be used for a request code; anything above them throws.
     */
    public void validateRequestCode(int requestCode) {
        // Masks off the low 16 bits: 0xffff passes and 0x10000 throws.
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
