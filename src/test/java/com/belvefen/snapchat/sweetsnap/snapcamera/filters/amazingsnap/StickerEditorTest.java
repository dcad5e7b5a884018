/*
 * Tests StickerOperationActivity with Robolectric on a grey 300 x 400 photo. start writes the
 * photo to the cache, launches the editor with imagePath and stickerType, and waits until the
 * sticker grid has an adapter. faces stores face boxes in AppUtils.facePositions and the photo
 * size in preferences, which decides whether a pick places stickers on faces, runs detection or
 * adds a free sticker. Tests cover the category and sticker lists read from folders under
 * HomeActivity.adUnitId, face-based sizing, toolbar actions, saving, discard confirmation and the
 * drag, scale, rotate and delete handles. waitFor and idle drive the main looper with real sleeps
 * for work that finishes on later turns.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.Activity_MyPhotosactivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.StickerOperationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppUtils;
import unnamed.FaceInfo;
import unnamed.ScreenInfo;
import unnamed.StickerView;

/**
 * The sticker editor started on a 300 x 400 photo, for hairstyles (0) and symbols (1).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerEditorTest {
    /**
     * Face boxes are given in these photo pixels; check scales them to the laid-out background
     * size.
     */
    static final int W = 300, H = 400;

    @Test
    public void listsSetAndPicksWithoutFaceAddFreeStickers() throws Exception {
        for (int type = 0; type < 2; type++) {
            StickerOperationActivity a = start(type);
            String root = type == 0 ? "hairstyles/" : "symbol/";
            // HomeActivity.adUnitId is used here as the base directory of the sticker assets. The
            // categories are that folder's listing, compared by size and containment, not by
            // order.
            List<String> categories = Arrays.asList(new File(HomeActivity.adUnitId, root).list());
            assertEquals(categories.size(), a.categoryRecyclerView.holders.size());
            assertTrue(categories.containsAll(Arrays.asList(a.categoryFolders)));
            for (int i = 0; i < categories.size(); i++) {
                ImageView thumb = a.categoryRecyclerView.holders.get(i).itemView.findViewById(R.id.categoryimg);
                assertNotNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
            }
            ImageView grid = a.stickerGrid.holders.get(0).itemView.findViewById(R.id.hair_styleImage);
            // The first grid cell's image arrives later, so the test waits for it before counting
            // cells.
            waitFor(() -> grid.getDrawable() instanceof BitmapDrawable);
            assertEquals(new File(HomeActivity.adUnitId, root + a.categoryFolders[0]).list().length, a.stickerGrid.holders.size());
            // Another category (not an always-free one).
            String category = type == 0 ? a.categoryFolders[1] : "hats", first = root + category + "/";
            pickCategory(a, category);
            assertEquals(new File(HomeActivity.adUnitId, first).list().length, a.stickerGrid.holders.size());

            // No size stored yet: detection runs, finds nothing, toasts and adds a free sticker.
            a.preferences.editor.clear().commit();
            // Nulling the face list shows that detection ran: it is left as an empty SparseArray.
            AppUtils.facePositions = null;
            pickFromGrid(a, 0);
            // Only this pick, which runs detection, completes later and needs a wait; the next
            // pick adds its sticker at once.
            waitFor(() -> stickers(a).size() == 1);
            assertEquals(0, AppUtils.facePositions.size());
            // Size now stored, no face known: toast and free sticker at once.
            pickFromGrid(a, 0);
            assertEquals(2, stickers(a).size());
            // One toast per pick, both with the nf string.
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals(a.getString(R.string.nf), ShadowToast.getTextOfLatestToast());
            for (StickerView s : stickers(a)) {
                assertTrue(s.getPath().startsWith(first) && new File(HomeActivity.adUnitId, s.getPath()).isFile());
                // A free sticker gets a fixed width of dpToPx(120), not one derived from a face.
                assertEquals(AppUtils.dpToPx(120), s.layoutParams.width);
            }
        }
        // Tattoo, abs, chest and arms go free even with faces known.
        StickerOperationActivity a = start(1);
        // One face at (40, 60), 100 x 120, with the photo size stored, yet these categories still
        // add free stickers with no toast.
        faces(a, 40, 60, 100, 120);
        ShadowToast.reset();
        for (String category : new String[]{"tattoo", "abs", "chest", "arms"}) {
            pickCategory(a, category);
            pickFromGrid(a, 0);
            StickerView s = a.selectedSticker;
            assertEquals("symbol/" + category + "/1.png", s.getPath());
            assertEquals(AppUtils.dpToPx(120), s.layoutParams.width);
        }
        assertEquals(4, stickers(a).size());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void facesGetOneStickerEachSizedByTheirRule() throws Exception {
        StickerOperationActivity a = start(0);
        // Two faces: (40, 60) at 100 x 120, and (160, 200) at 80 x 96.
        faces(a, 40, 60, 100, 120, 160, 200, 80, 96);
        pickFromGrid(a, 0);
        List<StickerView> placed = stickers(a);
        assertEquals(2, placed.size());
        // Hair: face-wide, aspect kept, lifted by a sixth of the face height.
        check(a, placed.get(0), 100, 40, 60 - 20);
        check(a, placed.get(1), 80, 160, 200 - 16);
        // The side list picks another sticker of the category the same way.
        a.stickerRecyclerView.holders.get(1).itemView.findViewById(R.id.hair_styleImage).performClick();
        // One more sticker per face, 2 + 2 = 4, taken from the side list's item 1.
        assertEquals(4, stickers(a).size());
        assertEquals("hairstyles/" + a.hairAdapter.folder + "/" + a.hairAdapter.names[1], stickers(a).get(2).getPath());
        assertEquals(View.VISIBLE, a.colorButton.getVisibility());

        // Beard: 2/3 of the face width, right by 1/6 of it, down 9/16 of its height.
        a = start(1);
        faces(a, 40, 60, 96, 120);
        pickCategory(a, "beard");
        pickFromGrid(a, 0);
        assertEquals(1, stickers(a).size());
        // Width 96 * 2 / 3 = 64, x 40 + 96 / 6 = 56, top 60 + 120 * 9 / 16 = 127.5.
        check(a, a.selectedSticker, 64, 40 + 16, 60 + 67.5f);
        assertEquals(View.VISIBLE, a.colorButton.getVisibility());
        // Tie: as wide as the beard, below the face by a sixth of its height.
        pickCategory(a, "tie");
        pickFromGrid(a, 0);
        // Same width 64 and x 56; top is the face bottom 60 + 120 plus 120 / 6 = 20, so 200.
        check(a, a.selectedSticker, 64, 40 + 16, 60 + 120 + 20);
    }

    @Test
    public void toolbarFlipsFadesRecoloursAddsAndSaves() throws Exception {
        // The category's stickers become 40 x 20: left half white, right half clear.
        Bitmap half = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, so only the left 20 columns become
        // opaque white.
        for (int x = 0; x < 20; x++) for (int y = 0; y < 20; y++) half.setPixel(x, y, Color.WHITE);
        StickerOperationActivity a = start(0);
        // Every file of the first category is overwritten, so whichever sticker is picked is this
        // bitmap.
        for (File f : new File(HomeActivity.adUnitId, "hairstyles/" + a.categoryFolders[0]).listFiles()) write(half, f);
        faces(a, 40, 60, 100, 120);
        pickFromGrid(a, 0);
        StickerView s = a.selectedSticker;

        a.findViewById(R.id.flipHorizontal).performClick();
        // After the flip, column 0 is clear and column 39 is opaque.
        assertEquals(0, Color.alpha(shown(s).getPixel(0, 10)));
        assertEquals(255, Color.alpha(shown(s).getPixel(39, 10)));

        a.findViewById(R.id.stickOpacity).performClick();
        ((SeekBar) ((ViewGroup) a.opacityLayout.getChildAt(0)).getChildAt(1)).setProgress(51);
        // Progress 51 gives opacity 0.2, which is 51 / 255.
        assertEquals(0.2f, s.getOpacity(), 0.001f);

        a.findViewById(R.id.stickColor).performClick();
        // Colour cell 7 selects "#FD0100".
        a.colorRecyclerView.holders.get(7).itemView.findViewById(R.id.color_tv).performClick();
        assertEquals("#FD0100", a.currentColor);
        // #FD0100 tints the flipped original.
        int c = shown(s).getPixel(39, 10);
        // Column 39, opaque after the flip, is tinted almost pure red; small tolerances allow for
        // blending.
        assertTrue(Color.red(c) > 250 && Color.green(c) < 3 && Color.blue(c) < 3);

        a.findViewById(R.id.stickAdd).performClick();
        assertEquals(2, stickers(a).size());
        assertNotSame(s, a.selectedSticker);
        // Add makes a new sticker with the same path and selects it.
        assertEquals(s.getPath(), a.selectedSticker.getPath());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), a.getString(R.string.app_name));
        a.findViewById(R.id.stickdone).performClick();
        // The start of My Photos comes after saving finishes, so the test waits for it before
        // checking the folder.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Activity_MyPhotosactivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture has the background layout's size, not the photo's 300 x 400.
        assertEquals(a.backgroundLayout.getWidth(), picture.getWidth());
        assertEquals(a.backgroundLayout.getHeight(), picture.getHeight());
        // The grey photo, and the red sticker on it.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // Color.GRAY has green 0x88; the top-left pixel is plain photo.
        assertEquals(0x88, Color.green(pixels[0]), 1);
        // Some pixel has red exceeding green by more than 20, which is the tinted sticker.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> Color.red(p) - Color.green(p) > 20));
    }

    @Test
    public void exitAndBackAskBeforeDiscardingPlacedStickers() throws Exception {
        StickerOperationActivity a = start(0);
        // With no stickers placed, back finishes at once without asking.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        a = start(0);
        faces(a, 40, 60, 100, 120);
        pickFromGrid(a, 0);
        a.findViewById(R.id.exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.discard_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The old dialog is read before the assignment, so this checks that back opened a new
        // dialog.
        assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void handlesDragScaleRotateAndDelete() throws Exception {
        StickerOperationActivity a = start(0);
        faces(a, 40, 60, 100, 120);
        pickFromGrid(a, 0);
        StickerView s = a.selectedSticker;
        // Lets layout run so getWidth and getHeight are real.
        idle();
        int left = s.layoutParams.leftMargin, top = s.layoutParams.topMargin, w = s.getWidth(), h = s.getHeight();

        // Drags from the sticker's centre by (30, 40); the margins follow by the same amounts.
        drag(s, w / 2, h / 2, 30, 40);
        assertEquals(left + 30, s.layoutParams.leftMargin);
        assertEquals(top + 40, s.layoutParams.topMargin);

        // Scale handle dragged 30 px down: 60 px larger each way, centre kept.
        drag(s.scaleButton, 500, 500, 0, 30);
        assertEquals(w + 60, s.layoutParams.width);
        assertEquals(h + 60, s.layoutParams.height);
        // The drag moved the sticker by (+30, +40), and growing by 60 shifts it back by 30 each
        // way: left + 30 - 30 = left, and top + 40 - 30 = top + 10.
        assertEquals(left, s.layoutParams.leftMargin);
        assertEquals(top + 10, s.layoutParams.topMargin);
        idle();

        // Rotate handle from right of the centre to below it: a quarter turn clockwise.
        int[] origin = new int[2];
        a.backgroundLayout.getLocationOnScreen(origin);
        // The centre on screen is the background's origin plus the margins (left, top + 10) plus
        // half the sticker's size.
        int cx = origin[0] + left + s.getWidth() / 2, cy = origin[1] + top + 10 + s.getHeight() / 2;
        // The handle moves from 100 px right of the centre to 100 px below it; with y pointing
        // down, that is 90 degrees clockwise.
        drag(s.rotateButton, cx + 100, cy, -100, 100);
        assertEquals(90f, s.getRotation(), 0f);

        s.deleteButton.performClick();
        assertEquals(0, stickers(a).size());
    }

    /**
     * Sends a down and one move 10 ms apart with no up, so only the delta (dx, dy) from the start
     * point matters.
     */
    static void drag(View v, int x, int y, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0)}) {
            v.dispatchTouchEvent(e);
        }
    }

    /**
     * Checks a face-placed sticker: face sizes are scaled from the 300 x 400 photo to the
     * background, 80 dp is added to each side length, 40 dp is taken from each margin, and the
     * status bar height is also taken from the top. Integer math multiplies first: a background
     * 600 wide and a face 100 wide give 200 plus 80 dp.
     */
    static void check(StickerOperationActivity a, StickerView s, int faceWidth, float x, float top) {
        Bitmap b = BitmapFactory.decodeFile(HomeActivity.adUnitId + "/" + s.getPath());
        int bw = a.backgroundLayout.getWidth(), bh = a.backgroundLayout.getHeight();
        assertTrue(bw > 0 && bh > 0);
        // The height keeps the sticker image's aspect ratio, for example 100 * 50 / 80 = 62 with
        // integer division.
        int height = faceWidth * b.getHeight() / b.getWidth();
        assertEquals(AppUtils.dpToPx(80) + bw * faceWidth / W, s.layoutParams.width);
        assertEquals(AppUtils.dpToPx(80) + bh * height / H, s.layoutParams.height);
        assertEquals((int) (x * bw / W) - AppUtils.dpToPx(40), s.layoutParams.leftMargin);
        assertEquals((int) (top * bh / H) - AppUtils.dpToPx(40) - ScreenInfo.getInstance(a).getStatusBarHeight(a),
                s.layoutParams.topMargin);
    }

    static StickerOperationActivity start(int type) throws Exception {
        // Clears the static ad config and the toast count so each started editor begins fresh.
        HomeActivity.lastAdConfig = null;
        ShadowToast.reset();
        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // The same cache file is overwritten on every start.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        write(photo, file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerOperationActivity.class)
                .putExtra("imagePath", file.getPath()).putExtra("stickerType", type);
        StickerOperationActivity a = Robolectric.buildActivity(StickerOperationActivity.class, intent).setup().get();
        waitFor(() -> a.stickerGrid.adapter != null);
        return a;
    }

    /** Known faces (x, y, width, height each) and the photo's size stored. */
    static void faces(StickerOperationActivity a, float... boxes) {
        // Boxes are read four at a time as x, y, width and height, and keyed by face index 0, 1
        // and so on; a trailing incomplete group overruns the array.
        SparseArray<FaceInfo> faces = new SparseArray<>();
        for (int i = 0; i < boxes.length; i += 4) {
            faces.put(i / 4, new FaceInfo(new PointF(boxes[i], boxes[i + 1]), boxes[i + 2], boxes[i + 3]));
        }
        AppUtils.facePositions = faces;
        // With the size stored and faces known, a pick places stickers from facePositions
        // directly.
        a.preferences.editor.putInt("myImageHeight", H).putInt("myImageWidth", W).commit();
    }

    static void pickCategory(StickerOperationActivity a, String category) {
        // A name not in categoryFolders gives index -1.
        int position = Arrays.asList(a.categoryFolders).indexOf(category);
        a.categoryRecyclerView.holders.get(position).itemView.findViewById(R.id.mainLyt).performClick();
    }

    static void pickFromGrid(StickerOperationActivity a, int position) {
        a.stickerGrid.holders.get(position).itemView.performClick();
        idle();
    }

    /**
     * Collects only StickerView children, in the order they were added, and skips anything else in
     * the background.
     */
    static List<StickerView> stickers(StickerOperationActivity a) {
        List<StickerView> list = new ArrayList<>();
        for (int i = 0; i < a.backgroundLayout.getChildCount(); i++) {
            View v = a.backgroundLayout.getChildAt(i);
            if (v instanceof StickerView) list.add((StickerView) v);
        }
        return list;
    }

    static Bitmap shown(StickerView s) {
        // The bitmap currently shown, which reflects flips and tints.
        return ((BitmapDrawable) s.imageView.getDrawable()).getBitmap();
    }

    static void write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixels read back exactly as written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle() {
        // Advances the main looper clock by 50 ms and runs the tasks due in that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives a 10 s wall-clock limit. Each round sleeps 10 ms so other threads can finish, then
        // runs due looper tasks; past the limit it fails with "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            idle();
        }
    }
}
