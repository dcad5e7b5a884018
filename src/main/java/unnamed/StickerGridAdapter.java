/*
 * Lists one category's sticker files once, in the constructor, from the folder that folderPath
 * names under the base directory held in HomeActivity.adUnitId. Each bind loads names[position]
 * from disk into the holder's image with ImageLoader and sets a click handler carrying the
 * sticker's relative path. The item count is the count passed in by the caller.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

import java.io.File;

/**
 * The grid of one category's stickers. A tap hands the sticker's path, relative to the sticker
 * set, to the activity's onStickerClick.
 */
public class StickerGridAdapter extends RecyclerView.Adapter {
    public StickerOperationActivity activity;
    /**
     * "hairstyles/<category>" or "symbol/<category>".
     */
    public String folder;
    public String[] names;
    public int count;

    public StickerGridAdapter(StickerOperationActivity activity, String category, int count, int stickerType) {
        this.activity = activity;
        this.folder = folderPath(stickerType, category);
        // listFiles returns null when the folder does not exist; the array is handed to the
        // activity as it is.
        this.names = activity.listFileNames(new File(HomeActivity.adUnitId + "/" + this.folder).listFiles());
        this.count = count;
    }

    /**
     * The category's folder relative to the sticker set: hairstyles for type 0, symbol for type 1.
     */
    public static String folderPath(int stickerType, String category) {
        // Any type but 0 falls to symbol: folderPath(0, "long") gives "hairstyles/long" and
        // folderPath(1, "hearts") gives "symbol/hearts".
        return (stickerType == 0 ? "hairstyles/" : "symbol/") + category;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_line_adapter_item, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerHolder holder = (StickerHolder) viewHolder;
        // Kept relative, for example "hairstyles/long/1.png", because onStickerClick takes that
        // form; only the file lookup adds the base directory.
        final String path = this.folder + "/" + this.names[position];
        ImageLoader.with(this.activity.getApplicationContext()).load(Uri.fromFile(new File(HomeActivity.adUnitId + "/" + path))).into(holder.imageView);
        // Set on each bind, since a recycled holder would otherwise keep the earlier item's path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StickerGridAdapter.this.activity.onStickerClick(path);
            }
        });
    }

    public int getItemCount() {
        return this.count;
    }

    public interface OnStickerClickListener {
        void onStickerClick(String path);
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.hair_styleImage);
        }
    }
}
