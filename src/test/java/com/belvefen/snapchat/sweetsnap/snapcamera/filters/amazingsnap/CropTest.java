/*
 * Tests CropActivity under Robolectric on a blank 400 x 300 PNG that setUp writes to the cache
 * directory and passes as the "picture" extra. Each case chooses a ratio, clicks apply, waits
 * until the sticker editor is started and decodes the file in its "imagePath" extra to check the
 * cropped size. Button tints and the back transition are checked too.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.CropActivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen crops the photo to the chosen ratio and opens the sticker editor. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private CropActivity crop;

    @Before
    public void startOnA400x300Photo() throws Exception {
        // A static field that other tests set; cleared so this screen starts without an earlier
        // test's ad config.
        HomeActivity.lastAdConfig = null;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        intent.putExtra("picture", photo.getPath());
        crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /** Clicks apply, waits for the task and returns the sticker editor's intent. */
    private Intent apply() throws InterruptedException {
        crop.applyButton.performClick();
        // The work ends asynchronously, so the loop idles the main looper to run any posted result
        // and sleeps between tries, for at most 10 s.
        long deadline = System.currentTimeMillis() + 10000;
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        while (shadowOf(crop).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertNotNull("no activity started after apply", next);
        return next;
    }

    private static void assertCroppedTo(Intent editor, int width, int height) {
        assertEquals(StickerOperationActivity.class.getName(), editor.getComponent().getClassName());
        // Type 0 is the hairstyles set in StickerGridAdapter.folderPath.
        assertEquals(0, editor.getIntExtra("stickerType", -1));
        Bitmap saved = BitmapFactory.decodeFile(editor.getStringExtra("imagePath"));
        assertNotNull("imagePath names no image", saved);
        // Comparing one "WxH" string shows both sides in a single failure message.
        assertEquals(width + "x" + height, saved.getWidth() + "x" + saved.getHeight());
    }

    @Test
    public void ratioThenApplyOpensStickerEditorOnCroppedPhoto() throws Exception {
        crop.ratio3x4Button.performClick();
        Intent editor = apply();
        // 3:4 inside 400 x 300 keeps the full height: 300 * 3 / 4 = 225 wide.
        assertCroppedTo(editor, 225, 300);
        assertEquals(View.GONE, crop.findViewById(R.id.progressrel).getVisibility());
    }

    @Test
    public void eachRatioTintsItsButtonCropsToItsFrameAndApplyClearsTheTint() throws Exception {
        ImageView[] buttons = {crop.fitImageButton, crop.freeButton, crop.squareButton, crop.ratio3x4Button,
                crop.ratio4x3Button, crop.ratio9x16Button, crop.ratio16x9Button};
        // Largest frame of each ratio inside 400 x 300: fit and free keep all of it, square is 300
        // x 300, 4:3 fits exactly, 9:16 is 300 * 9 / 16 = 168.75 cut to 168 wide, and 16:9 is 400
        // * 9 / 16 = 225 high.
        int[][] sizes = {{400, 300}, {400, 300}, {300, 300}, {225, 300}, {400, 300}, {168, 300}, {400, 225}};
        PorterDuffColorFilter primary = tint(R.color.colorPrimary);
        PorterDuffColorFilter accent = tint(R.color.colorAccent);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            for (int j = 0; j < buttons.length; j++) {
                // The clicked button is tinted accent and every other one primary.
                assertEquals("button " + j + " after click " + i, i == j ? accent : primary,
                        buttons[j].getColorFilter());
            }
            assertCroppedTo(apply(), sizes[i][0], sizes[i][1]);
            for (ImageView button : buttons) {
                // Apply resets every tint, so the next round starts with all buttons primary.
                assertEquals("after apply", primary, button.getColorFilter());
            }
        }
    }

    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(crop.getColor(color), PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void backClosesTheScreenWithSlideOut() {
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
        assertEquals(R.anim.slide_out, shadowOf(crop).getPendingTransitionExitAnimationResourceId());
    }
}
