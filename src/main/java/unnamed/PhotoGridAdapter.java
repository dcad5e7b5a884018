package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The grid of saved photos: one square thumbnail a "file://" path. It holds the list that the
 * activity reloads in place, so notifyDataSetChanged is enough after a reload.
 */
public class PhotoGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> paths;

    public PhotoGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid only passes back views that this method returned, so a recycled view is always
        // one of these ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Square: as tall as the grid's column is wide.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            // Centre-crop fills the square and trims the longer side of pictures that are not
            // square.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // A recycled view's earlier load is cancelled by the loader.
        ImageLoader.getInstance().displayImage(paths.get(position), imageView);
        return imageView;
    }
}
