/*
 * Handles a click on one item of the category strip. It writes the choice into the shared
 * StickerOperationActivity.instance, redraws the strip, and replaces the sticker grid's adapter
 * with one built over the chosen category's folder.
 */
package unnamed;

import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

import java.io.File;

/**
 * Selects a category: the strip highlights it and the grid shows its stickers.
 */
public class CategoryClickListener implements View.OnClickListener {
    public StickerOperationActivity.CategoryAdapter adapter;
    public int position;

    public CategoryClickListener(StickerOperationActivity.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        StickerOperationActivity activity = StickerOperationActivity.instance;
        activity.selectedCategory = this.position;
        // The strip is redrawn so its highlight follows the new selectedCategory.
        this.adapter.notifyDataSetChanged();
        String category = activity.categoryFolders[this.position];
        // The grid's size is the number of entries in the category folder under the copied sticker
        // set; a folder of 12 files gives 12 cells.
        int count = new File(HomeActivity.adUnitId + "/" + StickerGridAdapter.folderPath(activity.stickerType, category)).listFiles().length;
        activity.stickerGrid.setAdapter(new StickerGridAdapter(activity, category, count, activity.stickerType));
    }
}
