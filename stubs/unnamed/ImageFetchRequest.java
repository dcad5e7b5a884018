/* Stand-in for Volley's ImageRequest: fetches a URL and delivers its body decoded as a Bitmap. */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageFetchRequest extends Request<Bitmap> {
    public final int maxWidth;
    public final int maxHeight;
    public final Bitmap.Config config;

    /**
     * A size of 0 sets no limit (the callers pass 0 for both: the picture as it comes); a positive
     * size scales the picture down to fit inside it, keeping its shape, which is what the callers'
     * CENTER_INSIDE asks for (other scale types are not told apart). A null config decodes with the
     * default.
     */
    public ImageFetchRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
            ImageView.ScaleType scaleType, Bitmap.Config config, Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    @Override
    public Bitmap parse(byte[] data) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null) {
            options.inPreferredConfig = config;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + url);
        }
        float scale = Math.min(maxWidth > 0 ? (float) maxWidth / bitmap.getWidth() : 1f,
                maxHeight > 0 ? (float) maxHeight / bitmap.getHeight() : 1f);
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }
}
