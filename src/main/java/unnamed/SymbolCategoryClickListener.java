package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

/**
 * CategoryClickListener under the name the category strip uses when a thumbnail fails to open.
 */
public class SymbolCategoryClickListener extends CategoryClickListener {
    public SymbolCategoryClickListener(StickerOperationActivity.CategoryAdapter adapter, int position) {
        super(adapter, position);
    }
}
