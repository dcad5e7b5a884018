/*
 * A small chained wrapper. with makes a holder for the context, load stores the uri, and into
 * passes the uri's string form to the universal-image-loader singleton. Call load before into,
 * since uri is null until then.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * with(context).load(uri).into(imageView): hands the uri to universal-image-loader, which loads
 * it off the main thread (BaseApplication initialises it at start-up).
 */
public class ImageLoader {
    public Context context;
    public Uri uri;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void into(ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri.toString(), imageView);
    }
}
