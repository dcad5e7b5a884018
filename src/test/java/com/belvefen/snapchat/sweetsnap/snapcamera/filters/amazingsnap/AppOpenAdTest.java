/*
 * Drives the app-open ad flow under Robolectric. The first HomeActivity start makes the shared
 * AppOpenManager.instance load an ad, and a later return to the foreground shows it as a dialog
 * over the resumed activity and then loads the next one. Since the manager and its isShowingAd
 * flag are static, setUp resets the flag before each test. The last test calls the lifecycle
 * adapter directly to see which ON_START calls reach the manager.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils.AppOpenManager;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils.AppOpenManager_LifecycleAdapter;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.Activity_MyPhotosactivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.Lifecycle;
import unnamed.MethodCallLogger;
import unnamed.OpenAd;

/**
 * App-open ads: HairStyleApp's AppOpenManager requests an ad on the first start and shows it each
 * time the app comes back to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    AppOpenManager manager;

    @Before
    public void setUp() {
        AppOpenManager.isShowingAd = false;
        manager = AppOpenManager.instance;
        // Without both permissions HomeActivity finishes and starts the permission screen instead
        // of staying in front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Pauses and stops the activity and lets the process lifecycle's delay pass. */
    static void background(ActivityController<?> controller) {
        controller.pause().stop();
        // The process lifecycle reports the stop only after a short delay once the last activity
        // stops; one second passes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Only a dialog still showing counts, so a dismissed ad reads as none.
     */
    static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void startLoadsAnAdAndReturningToTheForegroundShowsIt() {
        assertSame(RuntimeEnvironment.getApplication(), manager.application);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The first start only loads; the ad exists but is not shown.
        OpenAd firstAd = manager.appOpenAd;
        assertNotNull(firstAd);
        assertNull(shownAd());

        background(controller);
        controller.restart().resume();
        Dialog ad = shownAd();
        assertNotNull(ad);
        // The ad dialog is built on the resumed activity, so its context wraps that activity.
        assertSame(controller.get(), ((ContextWrapper) ad.getContext()).getBaseContext());
        assertTrue(AppOpenManager.isShowingAd);

        // The second child of the dialog's root layout is clicked as the close control, so this
        // depends on that layout's order.
        ViewGroup layout = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // Closing starts a fresh load, so a new ad object replaces the one just shown.
        assertNotSame(firstAd, manager.appOpenAd);
    }

    @Test
    public void onlyAStartAfterTheAppWasStoppedShowsAnAd() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);

        // Moving to a second activity and back, or leaving for less than the delay, is no new start.
        home.pause();
        ActivityController<Activity_MyPhotosactivity> photos =
                Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup();
        home.stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.pause();
        home.restart().resume();
        photos.stop();
        home.pause().stop();
        // 300 ms is shorter than the lifecycle delay, so this stop and restart never count as
        // leaving the app.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        home.restart().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shownAd());

        // While another full-screen ad is showing, a new start shows none.
        background(home);
        AppOpenManager.isShowingAd = true;
        home.restart().resume();
        assertNull(shownAd());

        // The next start after all stopped shows it over the activity that started.
        AppOpenManager.isShowingAd = false;
        // photos is resumed before home stops, so at least one activity stays started throughout;
        // only background(photos) stops the last one.
        home.pause();
        photos.restart().resume();
        home.stop();
        background(photos);
        photos.restart().resume();
        assertSame(photos.get(), ((ContextWrapper) shownAd().getContext()).getBaseContext());
    }

    @Test
    public void adapterCallsOnStartOncePerLogger() {
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        // With no ad, onStart requests one, so a new loadCallback object marks every call that
        // reached onStart.
        manager.appOpenAd = null;
        MethodCallLogger logger = new MethodCallLogger();
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        OpenAd.LoadCallback request = manager.loadCallback;
        assertNotNull(request);
        // The test expects none of these three to reach onStart: the same logger again, the third
        // argument true, and ON_STOP.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, null);
        adapter.callMethods(null, Lifecycle.Event.ON_STOP, false, null);
        assertSame(request, manager.loadCallback);
        // Without a logger nothing records the earlier call, so onStart runs again and replaces
        // the request.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, null);
        assertNotSame(request, manager.loadCallback);
    }
}
