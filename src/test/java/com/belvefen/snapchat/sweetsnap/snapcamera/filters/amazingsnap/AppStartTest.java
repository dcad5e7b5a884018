/*
 * Checks that the test application is HairStyleApp and that HomeActivity, started with both
 * permissions granted, shows its four buttons visible and clickable. It then draws the whole
 * window into a bitmap and saves it as a PNG.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The app's start: HairStyleApp runs and the launcher shows its four buttons. It also leaves a
 * screenshot of the home screen at target/home-screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndHomeShowsItsButtons() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HairStyleApp);
        // Without both permissions HomeActivity finishes and hands over to the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int id : new int[]{R.id.btn_camera, R.id.btn_gallery, R.id.btn_mycreation, R.id.btn_rate}) {
            View button = home.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // isShown also needs every parent visible, which getVisibility alone does not check.
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }

        View root = home.getWindow().getDecorView();
        // The decor view has its size from setup's layout pass, so the bitmap matches the window.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory; FileOutputStream fails if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
