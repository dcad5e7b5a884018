package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

/**
 * The name under which HomeActivity starts the crop screen; it is CropActivity itself.
 */
public class StartCropActivity extends CropActivity {
}
