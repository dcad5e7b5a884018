/*
 * Tests HomeActivity's camera, gallery, My Creations and rate buttons, its back key with the
 * rating prompt, and its permission paths, using a Home subclass that records finish. setUp aims
 * the ads config at a closed loopback port so no ads load, sets the prompt count to 3, and grants
 * both permissions, which tests then deny as they need. The Media provider answers the gallery's
 * MediaStore lookup with a configurable cursor. Activity results are fed back through
 * receiveResult, and permission results through onRequestPermissionsResult with the yes and no
 * arrays.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.net.*;
import java.time.Duration;

import unnamed.AppConfig;

/** The home screen's buttons, back key and permissions. */
@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {
    /**
     * Order matters: the no array lines up with it, denying CAMERA and granting storage.
     */
    static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application app;
    String store;
    SharedPreferences prefs;
    /**
     * no denies only the first permission, so one refusal is enough to count as denied.
     */
    int[] yes = {PERMISSION_GRANTED, PERMISSION_GRANTED}, no = {PERMISSION_DENIED, PERMISSION_GRANTED};

    /** Counts finish(): the package-name check already called finishAffinity. */
    public static class Home extends HomeActivity {
        boolean finished;

        @Override
        public void finish() {
            finished = true;
            super.finish();
        }
    }

    /** MediaStore: one row, DATA = path. */
    public static class Media extends ContentProvider {
        /**
         * Static so a test sets the row before the gallery's query runs; the values carry over to
         * later tests.
         */
        static String path;
        static int rows = 1;
        /** The cursor's one column; null gives the asked one. */
        static String column;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // With column "other" the cursor lacks the column the query asked for, so a lookup of
            // it by name fails.
            MatrixCursor c = new MatrixCursor(column == null ? p : new String[]{column});
            for (int i = 0; i < rows; i++) c.addRow(new Object[]{path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = "market://details?id=" + app.getPackageName();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The socket closes when the try ends, so nothing listens on that port and the ads config
        // request fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig.adsConfigUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/mob.json";
        }
        HomeActivity.lastAdConfig = null;
        // Reset each time because the back test changes this static value.
        AppConfig.ratingPromptCount = 3;
        // Points Robolectric's external storage at the public directory so both ways of building
        // the Pictures path agree in the camera test.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        shadowOf(app).grantPermissions(PERMS);
    }

    Home home() {
        // An explicit intent for the subclass, so the started component is Home.
        return Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
    }

    /** Clicks and lets the tada end. */
    void tap(Activity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Registers a resolver entry so the package manager reports an app that handles the intent.
     */
    void addApp(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "a";
        info.activityInfo.name = "a.A";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void cameraCapturesIntoPicturesTempThroughProviderThenCrops() throws Exception {
        addApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        Home home = home();
        tap(home, R.id.btn_camera);
        IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 2 marks the camera, and 1 the gallery.
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content URI under the app's .provider authority, mapped to Pictures/temp.jpg in
        // external storage.
        assertEquals("content://" + app.getPackageName() + ".provider/pictures/temp.jpg", output.toString());

        // The camera app writes through the URI; the crop screen shows the file.
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg");
        temp.getParentFile().mkdirs();
        // Writing through the URI lands in the public Pictures file, whose path the crop extra
        // must carry.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(home).peekNextStartedActivity();
        assertEquals(CropActivity.class.getName(), started(home));
        assertEquals(temp.getAbsolutePath(), crop.getStringExtra("picture"));
        CropActivity screen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // The crop screen decoded the 8 x 6 image written above.
        assertEquals(8, screen.cropImageView.bitmap.getWidth());

        // Cancelled: no crop screen.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void galleryPickedPathFromMediaStoreGoesToCropElseNoImageToast() {
        Robolectric.setupContentProvider(Media.class, "media.test");
        Home home = home();
        tap(home, R.id.btn_gallery);
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);

        // The authority matches the provider registered above, so the pick's path comes from
        // Media.path.
        Intent picked = new Intent().setData(Uri.parse("content://media.test/images/7"));
        Media.path = "/storage/DCIM/cat.jpg";
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        Intent crop = shadowOf(home).peekNextStartedActivity();
        assertEquals(CropActivity.class.getName(), started(home));
        assertEquals(Media.path, crop.getStringExtra("picture"));

        // No path: no row, no such column, or a null value.
        shadowOf(home).clearNextStartedActivities();
        ShadowToast.reset();
        // Round 0 returns no row, round 1 a cursor with only an "other" column, and round 2 a null
        // DATA value; each adds one toast and starts nothing.
        for (int i = 0; i < 3; i++) {
            Media.rows = i == 0 ? 0 : 1;
            Media.column = i == 1 ? "other" : null;
            Media.path = i == 2 ? null : Media.path;
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, picked);
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(home.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
        }
        // Only rows is put back; column and path stay as round 2 left them, both null.
        Media.rows = 1;
    }

    @Test
    public void myCreationsOpensMyPhotos() {
        Home home = home();
        tap(home, R.id.btn_mycreation);
        assertEquals(Activity_MyPhotosactivity.class.getName(), started(home));
    }

    @Test
    public void rateOpensStorePageElseWebPage() {
        Home home = home();
        tap(home, R.id.btn_rate);
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        addApp(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        // With activity checks on, an intent nothing resolves throws, so the market URI fails and
        // the web address is used.
        shadowOf(app).checkActivities(true);
        tap(home, R.id.btn_rate);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backPromptsAtZeroAndAtPromptCountElseCountsAndCloses() {
        // With the count at 5 the prompt shows when the stored count is 0 or 5 and resets it to 1;
        // backs 2 to 5 store the count and finish.
        AppConfig.ratingPromptCount = 5;
        Home home = home();
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(1, prefs.getInt("ratingCnt", 0));
        assertFalse(home.finished);
        prompt.dismiss();

        for (int count = 2; count <= 5; count++) {
            home.onBackPressed();
            assertEquals(count, prefs.getInt("ratingCnt", 0));
            assertTrue(home.finished);
            // No new dialog appears while counting.
            assertSame(prompt, ShadowDialog.getLatestDialog());
            home.finished = false;
        }
        home.onBackPressed();
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertEquals(1, prefs.getInt("ratingCnt", 0));
        assertFalse(home.finished);

        // Cancel closes prompt and screen; okay records the rating, opens the store.
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.cancel).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(home.finished);
        // A new Home, since the previous one finished.
        home = home();
        // commit writes at once, so the reset count is in place before back.
        prefs.edit().putInt("ratingCnt", 0).commit();
        home.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.okay).performClick();
        assertFalse(prompt.isShowing() || home.finished);
        assertTrue(prefs.getBoolean("ratingGiven", false));
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());

        // Rated: back just closes, whatever the count.
        prefs.edit().putInt("ratingCnt", 0).commit();
        // ratingGiven is still true from okay, so even count 0 gives no prompt.
        home.onBackPressed();
        assertTrue(home.finished);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutPermissionsHomeGoesThroughRequestPermissionsActivity() {
        // Denied before Home is built, so its start checks see no permissions.
        shadowOf(app).denyPermissions(PERMS);
        Home home = home();
        // Home finishes at once and starts RequestPermissionsActivity with the intent checked
        // below.
        assertTrue(home.finished);
        Intent ask = shadowOf(home).peekNextStartedActivity();
        assertEquals(RequestPermissionsActivity.class.getName(), started(home));

        RequestPermissionsActivity refused = Robolectric.buildActivity(RequestPermissionsActivity.class, ask).setup().get();
        assertArrayEquals(PERMS, shadowOf(refused).getLastRequestedPermission().requestedPermissions);
        shadowOf(refused).clearNextStartedActivities();
        // Request code 1; the no array refuses CAMERA.
        refused.onRequestPermissionsResult(1, PERMS, no);
        assertEquals("Please allow permission", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        RequestPermissionsActivity granted = Robolectric.buildActivity(RequestPermissionsActivity.class, ask).setup().get();
        // With both granted, the screen reopens Home and finishes.
        granted.onRequestPermissionsResult(1, PERMS, yes);
        assertEquals(Home.class.getName(), started(granted));
        assertTrue(granted.isFinishing());
    }

    @Test
    public void buttonsAskForPermissionsAndResultsContinueOrToast() {
        addApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        Home home = home();
        // Denied after Home is built, so it stays open and each button must ask.
        shadowOf(app).denyPermissions(PERMS);
        int[] ids = {R.id.btn_gallery, R.id.btn_camera, R.id.btn_mycreation};
        for (int i = 0; i < 3; i++) {
            tap(home, ids[i]);
            // Gallery, camera and My Creations ask with codes 101, 102 and 103 in that order.
            assertEquals(101 + i, shadowOf(home).getLastRequestedPermission().requestCode);
            shadowOf(home).clearNextStartedActivities();
            home.onRequestPermissionsResult(101 + i, PERMS, no);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        // An empty result array, as from an interrupted request, starts nothing.
        home.onRequestPermissionsResult(102, PERMS, new int[0]);
        assertNull(shadowOf(home).getNextStartedActivity());
        // The gallery asks only when both are missing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(home, R.id.btn_gallery);
        assertEquals(1, shadowOf(home).getNextStartedActivityForResult().requestCode);

        shadowOf(app).grantPermissions(PERMS);
        // Granted results replay each action: 101 opens the gallery pick (1), 102 the camera
        // capture (2), and 103 My Photos.
        home.onRequestPermissionsResult(101, PERMS, yes);
        assertEquals(1, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.onRequestPermissionsResult(102, PERMS, yes);
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.onRequestPermissionsResult(103, PERMS, yes);
        assertEquals(Activity_MyPhotosactivity.class.getName(), started(home));

        // 0x10000 is 65536, one past the 16-bit range, which the test expects
        // requestCameraAndStoragePermissions to reject.
        assertThrows(IllegalArgumentException.class, () -> home.requestCameraAndStoragePermissions(0x10000));
    }
}
