package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

/**
 * CategoryClickListener under the name the category strip uses when a thumbnail fails to open.
 */
public class HairCategoryClickListener extends CategoryClickListener {
    public HairCategoryClickListener(StickerOperationActivity.CategoryAdapter adapter, int position) {
        super(adapter, position);
    }
}
