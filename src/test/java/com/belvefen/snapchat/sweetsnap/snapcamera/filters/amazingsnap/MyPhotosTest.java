/*
 * Tests the My Photos grid and the preview pager with Robolectric. Before each test, three
 * single-colour 40 x 40 images with fixed modification times, plus one text file, are written into
 * the app-named folder under public Pictures. Tests then check that the grid lists the images
 * newest first, that the preview opens at an index and pages through the same list, that delete
 * waits for the dialog, that share builds a chooser, and that a banner appears once
 * HomeActivity.lastAdConfig is set. Both activities fill a static photoPaths on setup. The grid
 * rescans the folder when it is paused and resumed.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.Activity_MyPhotosactivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.Activity_PreviewActivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdsConfig;
import unnamed.AppConfig;
import unnamed.BannerView;

/** My Photos' grid and the preview's pager, delete and share. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {
    /** Newest first: c, a, b. */
    static final String[] NAMES = {"a.jpg", "b.png", "c.jpg"};
    /**
     * Modification times in milliseconds, paired by index with NAMES. Sorting them descending
     * gives 30000 (c), 20000 (a), 10000 (b).
     */
    static final long[] TIMES = {20_000, 10_000, 30_000};
    /**
     * Fill colours paired by index with NAMES, so a page's colour tells which photo it shows: c is
     * blue, a is red, b is green.
     */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    File folder;

    @Before
    public void writePhotos() throws Exception {
        // Clears the static ad config so no banner is added; the grid test counts exactly three
        // children in mainrel.
        HomeActivity.lastAdConfig = null;
        // Sets Environment's external storage root to the public directory's root, so the test and
        // the activities resolve the same Pictures folder.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        folder = new File(Environment.getExternalStoragePublicDirectory("Pictures"),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        for (int i = 0; i < NAMES.length; i++) {
            // The images are 40 x 40, so the pixel (20, 20) that pageColour reads is the centre.
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i]);
            try (FileOutputStream out = new FileOutputStream(new File(folder, NAMES[i]))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The time is set after the stream is closed, so the write cannot move it again.
            new File(folder, NAMES[i]).setLastModified(TIMES[i]);
        }
        // An empty non-image file; the grid must skip it and still show exactly three entries.
        new FileOutputStream(new File(folder, "notes.txt")).close();
    }

    List<String> uris(String... names) {
        List<String> uris = new ArrayList<>();
        for (String name : names) {
            uris.add("file://" + new File(folder, name).getPath());
        }
        return uris;
    }

    /**
     * setup() runs create, start and resume. The controller is returned so tests can pause and
     * resume to make the grid rescan.
     */
    static ActivityController<Activity_MyPhotosactivity> myPhotos() {
        return Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup();
    }

    /**
     * The "position" extra is the page the pager opens on.
     */
    static Activity_PreviewActivity preview(int position) {
        return Robolectric.buildActivity(Activity_PreviewActivity.class,
                new Intent().putExtra("position", position)).setup().get();
    }

    /** The middle colour of the pager's page, once the image loader has shown it. */
    static int pageColour(Activity_PreviewActivity preview) throws Exception {
        ImageView page = (ImageView) preview.viewPager.getChildAt(0);
        // Polls up to 1000 times, sleeping 10 ms each time (about 10 s), and runs main-looper
        // tasks so the loader's posted image arrives. If it never arrives, getDrawable stays null
        // and the read below throws.
        for (int i = 0; i < 1000 && page.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(20, 20);
    }

    @Test
    public void gridListsPhotosNewestFirstAndTapOpensPreviewAtThatIndex() throws Exception {
        var controller = myPhotos();
        Activity_MyPhotosactivity grid = controller.get();
        GridView gridView = grid.findViewById(R.id.gallery);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < gridView.getCount(); i++) {
            shown.add(gridView.getItemAtPosition(i));
        }
        assertEquals(uris("c.jpg", "a.jpg", "b.png"), shown);
        assertEquals(View.GONE, grid.findViewById(R.id.info_txt).getVisibility());
        // Three children with no ad config; the banner test relies on a fourth, last child.
        assertEquals(3, ((LinearLayout) grid.findViewById(R.id.mainrel)).getChildCount()); // no banner

        // Taps position 2 (b.png); the intent carries only that index, not a path.
        gridView.performItemClick(null, 2, 2);
        var started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Activity_PreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));

        // No photo left: the next resume empties the grid and shows the note.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        controller.pause().resume();
        assertEquals(0, gridView.getCount());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.info_txt).getVisibility());

        // Photos saved within the same second: all of them are listed, newest first.
        for (int i = 0; i < 100; i++) {
            File file = new File(folder, i + ".jpg");
            new FileOutputStream(file).close();
            file.setLastModified(i % 3 * 1000);
        }
        controller.pause().resume();
        assertEquals(100, gridView.getCount());
        // Zero-byte .jpg files are listed too. The first item has the newest time (2000) and the
        // last has the oldest (0).
        assertEquals(2000, new File(Uri.parse((String) gridView.getItemAtPosition(0)).getPath()).lastModified());
        assertEquals(0, new File(Uri.parse((String) gridView.getItemAtPosition(99)).getPath()).lastModified());
    }

    @Test
    public void previewOpensAtIndexAndPagesThroughTheSameList() throws Exception {
        var preview = preview(1);
        // The preview builds the same list on its own, without the grid having run.
        assertEquals(uris("c.jpg", "a.jpg", "b.png"), Activity_PreviewActivity.photoPaths);
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(Color.RED, pageColour(preview));

        // A swipe to the left shows the next (older) photo, and the pager stops at the last one.
        for (int swipe = 0; swipe < 2; swipe++) {
            // Down at x 400 and up at x 50, 50 ms later, moves one page forward. From index 1, the
            // first swipe reaches 2 and the second stays on 2.
            preview.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
            preview.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 300, 0));
        }
        assertEquals(2, preview.viewPager.getCurrentItem());
        assertEquals(Color.GREEN, pageColour(preview));
        preview.viewPager.setCurrentItem(0);
        assertEquals(Color.BLUE, pageColour(preview));
    }

    /** Taps delete on the page of the photo name: it goes only after the dialog's yes. */
    void delete(Activity_PreviewActivity preview, String name) {
        preview.findViewById(R.id.iv_delete).performClick();
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing() && new File(folder, name).exists());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(folder, name).exists());
    }

    @Test
    public void deleteAfterConfirmationRemovesThePhotoAndFinishesWhenNoneIsLeft() throws Exception {
        var grid = myPhotos();
        // The grid is built first so a later pause and resume can show the list after the deletes;
        // the preview starts on c.jpg.
        var preview = preview(0);
        delete(preview, "c.jpg");
        assertEquals(2, preview.viewPager.getAdapter().getCount());
        // With c gone, page 0 now holds a.jpg (red).
        assertEquals(Color.RED, pageColour(preview));
        grid.pause().resume();
        assertEquals(uris("a.jpg", "b.png"), Activity_MyPhotosactivity.photoPaths);

        // The last page: deleting it shows the one before it; deleting the last photo closes.
        preview.viewPager.setCurrentItem(1);
        delete(preview, "b.png");
        // Deleting the last page (b.png at index 1) moves back to index 0, which is a.jpg.
        assertEquals(0, preview.viewPager.getCurrentItem());
        assertEquals(Color.RED, pageColour(preview));
        delete(preview, "a.jpg");
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareStartsChooserWithProviderUriOfTheCurrentPhoto() {
        var preview = preview(1);
        preview.findViewById(R.id.iv_share).performClick();
        var chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The authority is the package plus ".provider". The folder name comes from app_name and
        // is encoded as one path segment.
        assertEquals(Uri.parse("content://" + preview.getPackageName() + ".provider/pictures/" + Uri.encode(folder.getName())
                + "/a.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void myPhotosShowsTheBannerOnceAnAdConfigIsStored() throws Exception {
        // Binds a free loopback port and closes it when the block ends, so the config URL points
        // where nothing is listening.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig.adsConfigUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/mob.json";
        }
        var config = new AdsConfig(RuntimeEnvironment.getApplication(), loaded -> { }, "test");
        config.bannerId = "unit-1";
        HomeActivity.lastAdConfig = config;
        var grid = myPhotos().get();
        LinearLayout main = grid.findViewById(R.id.mainrel);
        // The banner is expected as the last child of mainrel.
        BannerView banner = (BannerView) main.getChildAt(main.getChildCount() - 1);
        assertEquals("unit-1", banner.adUnitId);
        // It must be visible and laid out with a non-zero height, not only added.
        assertTrue(banner.isShown() && banner.getHeight() > 0);
    }
}
