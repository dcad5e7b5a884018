/*
 * Background save started from StickerOperationActivity. onPreExecute shows the activity's
 * spotsDialog, and doInBackground writes the bitmap twice through write. onPostExecute then
 * dismisses the dialog and opens My Photos.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.Activity_MyPhotosactivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the edited picture to the given file and, under the same name, to the public
 * Pictures/<app_name>/ folder that My Photos lists, then opens My Photos.
 */
public class SaveImageTask extends AsyncTask<Void, Void, Void> {
    public StickerOperationActivity activity;
    public File file;
    public Bitmap bitmap;

    public SaveImageTask(StickerOperationActivity activity, File file, Bitmap bitmap) {
        this.activity = activity;
        this.file = file;
        this.bitmap = bitmap;
    }

    protected void onPreExecute() {
        this.activity.spotsDialog.show();
    }

    protected Void doInBackground(Void... params) {
        // The public Pictures folder named after the app_name string, such as
        // Pictures/<app_name>/.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + this.activity.getString(R.string.app_name) + "/");
        // mkdirs returns false when the folder already exists; the result is not checked.
        folder.mkdirs();
        try {
            // Both writes share one try. If the first fails, the public copy is skipped and only a
            // stack trace is printed, and onPostExecute still opens My Photos.
            write(this.file);
            write(new File(folder, this.file.getName()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compresses the bitmap into target as PNG or JPEG, as AppUtils.imageExtension says.
     */
    public void write(File target) throws IOException {
        // Any extension other than ".png" gives JPEG; ".jpg" saves as JPEG.
        Bitmap.CompressFormat format = AppUtils.imageExtension.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(target)) {
            // Quality 100 has no effect on PNG and is the highest setting for JPEG.
            this.bitmap.compress(format, 100, out);
        }
    }

    protected void onPostExecute(Void result) {
        this.activity.spotsDialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, Activity_MyPhotosactivity.class));
    }
}
