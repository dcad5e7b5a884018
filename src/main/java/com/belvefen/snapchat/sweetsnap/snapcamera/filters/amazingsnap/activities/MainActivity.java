/*
 * Decodes one sticker image from the copied sticker set into a Bitmap by joining
 * HomeActivity.adUnitId, a slash and the relative path.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads sticker files from the sticker set under HomeActivity.adUnitId.
 */
public class MainActivity {
    /**
     * path is relative to the sticker set, without a leading '/', for example
     * "hairstyles/long/1.png".
     */
    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(HomeActivity.adUnitId + "/" + path);
    }
}
