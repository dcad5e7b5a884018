/*
 * Background task started from CropActivity. onPreExecute shows the progress views on the main
 * thread, and doInBackground writes the crop to disk on a worker thread. onPostExecute then hides
 * the views and opens StickerOperationActivity with the saved file's path.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.CropActivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Saves the crop view's cropped bitmap as a PNG in the app's files dir (not the cache dir, which
 * HomeActivity.onStop empties) and opens the hairstyle editor on it, with the progress views shown
 * meanwhile.
 */
public class CropSaveTask extends AsyncTask<Void, Void, String> {
    public CropActivity activity;

    public CropSaveTask(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.findViewById(R.id.progressrel).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progresbar).setVisibility(View.VISIBLE);
    }

    /**
     * Writes the file, records its path in activity.savedPath and returns it.
     */
    @Override
    public String doInBackground(Void... params) {
        // The crop is read on the worker thread, as the crop view stands when the task runs.
        Bitmap cropped = activity.cropImageView.getCroppedBitmap();
        // The millisecond timestamp gives each save its own name, crop_<millis>.png, so earlier
        // crops are not overwritten.
        File file = new File(activity.getFilesDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown as unchecked because doInBackground cannot throw IOException. No path is
            // returned, and onPostExecute does not run.
            throw new UncheckedIOException(e);
        }
        // The path is kept on the activity as well as passed on to onPostExecute.
        activity.savedPath = file.getPath();
        return activity.savedPath;
    }

    @Override
    public void onPostExecute(String path) {
        activity.findViewById(R.id.progressrel).setVisibility(View.GONE);
        activity.findViewById(R.id.progresbar).setVisibility(View.GONE);
        Intent intent = new Intent(activity, StickerOperationActivity.class);
        intent.putExtra("imagePath", path);
        // 0 opens the editor on hairstyles.
        intent.putExtra("stickerType", 0);
        activity.startActivity(intent);
    }
}
