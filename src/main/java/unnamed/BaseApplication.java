/*
 * Runs once when the process starts, before any activity. It attaches the lifecycle tracker,
 * initialises the shared image loader, and copies each asset folder in STICKER_FOLDERS into
 * files/stickers through the recursive copyAsset. Activities then read the sticker folder path
 * from HomeActivity.adUnitId, so this must finish before they open stickers.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sets up what the whole app relies on: the process lifecycle (before subclasses observe it), the
 * image loader, and the sticker set copied from the assets into files/stickers, whose path goes to
 * HomeActivity.adUnitId.
 */
public class BaseApplication extends Application {
    public static final String[] STICKER_FOLDERS = {"hairstyles", "hairstyleCategory", "symbol", "stickerCategory"};

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleTracker.attach(this);
        // Initialisation is skipped when the loader is already set up, so the shared singleton is
        // configured only once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        File stickerFolder = new File(getFilesDir(), "stickers");
        for (String folder : STICKER_FOLDERS) {
            copyAsset(folder, stickerFolder);
        }
        // Set only after every copy has run. The path is set even if a copy failed and was only
        // logged.
        HomeActivity.adUnitId = stickerFolder.getAbsolutePath();
    }

    /**
     * Copies the asset at path (a folder, recursively, or a file) to the same path under target.
     * Files already there are kept.
     */
    public void copyAsset(String path, File target) {
        try {
            // AssetManager.list returns a folder's entries and an empty array for a file; that is
            // how the code tells folders from files.
            String[] children = getAssets().list(path);
            if (children.length > 0) {
                for (String child : children) {
                    copyAsset(path + "/" + child, target);
                }
                return;
            }
            File file = new File(target, path);
            // An existing file is never overwritten, so each sticker is copied only once per
            // install of the files dir.
            if (file.exists()) {
                return;
            }
            // Creates nested folders as needed, such as stickers/hairstyles/long for
            // hairstyles/long/1.png.
            file.getParentFile().mkdirs();
            try (InputStream in = getAssets().open(path); OutputStream out = new FileOutputStream(file)) {
                // Streams the asset in 8 KB chunks and writes only the count actually read on each
                // pass.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        } catch (IOException e) {
            Log.e("BaseApplication", "Could not copy asset " + path, e);
        }
    }
}
