/*
 * Runs face detection on a background thread between a shown and a hidden progress indicator.
 * doInBackground decodes the file at activity.imagePath, builds one FaceInfo box per found face
 * and stores them in the static AppUtils.facePositions. onPostExecute, on the main thread, reads
 * that field to choose between placing the sticker on the faces and a toast with a single free
 * sticker. AsyncTask runs onPostExecute only after doInBackground returns, and the shared field
 * depends on that order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.widget.Toast;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

/**
 * Finds the faces in the activity's photo, stores them in AppUtils.facePositions, then places the
 * sticker on them, or adds it once freely when there is none.
 */
public class StickerPlacementTask extends AsyncTask<Void, Void, Void> {
    /**
     * At most this many faces are found; any more in the photo are ignored.
     */
    public static final int MAX_FACES = 10;
    public StickerOperationActivity activity;
    public String path;

    public StickerPlacementTask(StickerOperationActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    protected void onPreExecute() {
        ProgressUtils.showProgress(this.activity);
    }

    protected Void doInBackground(Void... params) {
        Bitmap photo = BitmapFactory.decodeFile(this.activity.imagePath);
        // FaceDetector needs an RGB_565 bitmap of even width: the photo is drawn into one, its last
        // column dropped when the width is odd, so face coordinates stay in the photo's pixels.
        Bitmap faceBitmap = Bitmap.createBitmap(photo.getWidth() & ~1, photo.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(faceBitmap).drawBitmap(photo, 0, 0, null);
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        // findFaces fills the array from index 0 and returns how many it filled, so only the first
        // found entries are read below.
        int found = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), MAX_FACES).findFaces(faceBitmap, faces);
        // Keyed by face index 0 to found - 1; zero faces leave it empty, which onPostExecute takes
        // as no face.
        SparseArray<FaceInfo> positions = new SparseArray<>();
        for (int i = 0; i < found; i++) {
            // The box is built from the eyes: twice the eye distance wide and 1.2 times that high,
            // centred on the midpoint between the eyes horizontally, its top one eye distance above
            // it. Example: eyes 100 px apart around (500, 400) give a 200 x 240 box at (400, 300).
            PointF midPoint = new PointF();
            faces[i].getMidPoint(midPoint);
            float eyesDistance = faces[i].eyesDistance();
            float width = eyesDistance * 2.0f;
            positions.put(i, new FaceInfo(new PointF(midPoint.x - eyesDistance, midPoint.y - eyesDistance), width, width * 1.2f));
        }
        // The whole array is replaced, so faces from an earlier photo never remain.
        AppUtils.facePositions = positions;
        return null;
    }

    protected void onPostExecute(Void result) {
        ProgressUtils.hideProgress();
        if (AppUtils.facePositions.size() > 0) {
            this.activity.placeStickersOnImage(this.path);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), R.string.nf, Toast.LENGTH_SHORT).show();
            this.activity.addStickerFromPath(this.path);
        }
    }
}
