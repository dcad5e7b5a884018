/*
 * Opens the private preferences file named after the package and keeps one editor on it. Changes
 * made through that editor take effect only when committed or applied.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file (named after the package) and one editor for it.
 */
public class PrefManager {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
}
