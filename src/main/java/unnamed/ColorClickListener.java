/*
 * Handles a click on one colour cell, working on the shared StickerOperationActivity.instance
 * rather than a passed-in activity.
 */
package unnamed;

import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

/**
 * Tints the selected sticker with one of the activity's colours and highlights that colour.
 */
public class ColorClickListener implements View.OnClickListener {
    public StickerOperationActivity.ColorAdapter adapter;
    public int position;

    public ColorClickListener(StickerOperationActivity.ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        StickerOperationActivity activity = StickerOperationActivity.instance;
        String color = activity.colors[this.position];
        // The tint goes on the selected sticker first. currentColor is recorded next, so the
        // adapter's redraw highlights this cell.
        activity.selectedSticker.applyColor(color);
        activity.currentColor = color;
        this.adapter.notifyDataSetChanged();
    }
}
