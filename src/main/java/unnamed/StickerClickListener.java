/*
 * Click listener for the side list that passes the chosen sticker to the activity reached through
 * StickerOperationActivity.instance, in the same relative form the grid uses.
 */
package unnamed;

import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

/**
 * Picks a sticker from the side list as the grid does.
 */
public class StickerClickListener implements View.OnClickListener {
    public StickerOperationActivity.StickerAdapter adapter;
    public int position;
    /**
     * The list's path with its leading '/', for example "/hairstyles/long/1.png".
     */
    public String path;

    public StickerClickListener(StickerOperationActivity.StickerAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    /**
     * Reads the activity from the static field, so that field must be set before a click;
     * substring(1) needs a non-empty path.
     */
    public void onClick(View view) {
        // onStickerClick takes the path without the leading '/'.
        StickerOperationActivity.instance.onStickerClick(this.path.substring(1));
    }
}
