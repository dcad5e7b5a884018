/*
 * Networking and file helpers: a request queue ready to use, and recursive emptying of a folder.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class MiscUtils {
    /**
     * A started queue that keeps no cache and fetches over HTTP.
     */
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new Cache.NoCache(), new Network.HttpNetwork());
        queue.start();
        return queue;
    }

    /**
     * Deletes everything inside the folder, sub-folders included; the folder itself stays, so the
     * cache folder that HomeActivity.onStop empties is still there for the next file.
     */
    public static void deleteDir(File folder) {
        // Depth-first: each sub-folder is emptied before its own delete, since File.delete removes
        // only empty folders.
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }
}
