/*
 * Runs HomeActivity against a local HTTP server that answers from files under stubs/adserver, with
 * AppConfig.adsConfigUrl pointing at one of them. The config decides the network: mob sets up
 * interstitial, native template and app-open ads, fb sets up nothing, and nani shows house promos
 * whose JSON and images come from the same server. A config that fails to load leaves every ad
 * off. Results are read from the activity's fields and from the "adstype" log. setUp clears the
 * static banners, the last config and AppOpenManager.isShowingAd because they outlive each
 * activity and test.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils.AppOpenManager;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.Activity_MyPhotosactivity;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.AdsConfig;
import unnamed.AppConfig;

/** The home screen's ads config, network ads and house promos, served from stubs/adserver. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {
    HttpServer server;
    String host;
    /** Paths answered 404, still with the file's body, so only the status can fail them. */
    final Set<String> gone = ConcurrentHashMap.newKeySet();
    /** Holds the answers until the started screen's own app-open load is done and cleared. */
    final CountDownLatch hold = new CountDownLatch(1);

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The wait gives up after 10 s and an interrupt just goes on, so a test that never
                // calls start still gets answers.
                hold.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            String path = exchange.getRequestURI().getPath();
            File file = new File("stubs/adserver", path);
            // A missing file gives an empty body, and the status below is then 404.
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            if (path.endsWith(".json")) {
                // Rewrites the stubs' fixed address to this server's, so promo and image URLs
                // inside the JSON come back here.
                body = new String(body, UTF_8).replace("127.0.0.1:8000", host).getBytes(UTF_8);
            }
            exchange.sendResponseHeaders(file.isFile() && !gone.contains(path) ? 200 : 404,
                    body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The handler reads host only when it answers, after this line has run.
        host = "127.0.0.1:" + server.getAddress().getPort();
        HomeActivity.lastAdConfig = null;
        HomeActivity.nativeBanner = HomeActivity.interstitialBanner = null;
        AppOpenManager.isShowingAd = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    ActivityController<HomeActivity> start(String config) {
        AppConfig.adsConfigUrl = "http://" + host + "/" + config;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // The load made during setup is cleared, so a wait on appOpenAd needs one made after this
        // point.
        AppOpenManager.instance.appOpenAd = null;
        // Only now does the server answer, so every request of this screen is served after the
        // clearing.
        hold.countDown();
        return controller;
    }

    /** Idles the main looper until done, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs the results that network threads posted to the main looper; the check
            // comes after it, so a result posted during the idle ends the wait.
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    static boolean logged(String message) {
        // Matches by substring in any message under that tag, across the whole test unless
        // ShadowLog is cleared.
        return ShadowLog.getLogsForTag("adstype").stream().anyMatch(item -> item.msg.contains(message));
    }

    /** Nothing of "mob" or "nani" was set up. */
    static void adsOff(HomeActivity home) {
        // Each line checks one ad kind: config, interstitial, native template, app-open, native
        // promo, promo image and interstitial promo.
        assertNull(HomeActivity.lastAdConfig);
        assertNull(home.interstitialAdManager.adUnitId);
        assertFalse(home.interstitialAdManager.isLoaded());
        assertEquals(0, ((TemplateView) home.findViewById(R.id.my_template)).getChildCount());
        assertNull(AppOpenManager.instance.appOpenAd);
        assertNull(HomeActivity.nativeBanner);
        assertEquals(View.INVISIBLE, home.previewImage.getVisibility());
        assertNull(home.interstitialBitmap);
    }

    @Test
    public void mobSetsUpInterstitialNativeAndAppOpenAds() throws Exception {
        HomeActivity home = start("mob.json").get();
        TemplateView template = home.findViewById(R.id.my_template);
        await(() -> HomeActivity.lastAdConfig != null && template.getChildCount() > 0
                && AppOpenManager.instance.appOpenAd != null);
        AdsConfig config = HomeActivity.lastAdConfig;
        assertEquals("test-banner", config.bannerId);
        assertEquals("test-interstitial", home.interstitialAdManager.adUnitId);
        assertTrue(home.interstitialAdManager.isLoaded());
        assertEquals("Ad", ((TextView) template.getChildAt(0)).getText().toString());
        // The config's network is also recorded in the static openAppType.
        assertEquals("mob", AppOpenManager.openAppType);

        // HomeInterstitialListener: a closed interstitial loads the next one.
        home.interstitialAdManager.show();
        assertFalse(home.interstitialAdManager.isLoaded());
        // The shown interstitial is a dialog; dismissing it counts as closing the ad.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.interstitialAdManager.isLoaded());
    }

    @Test
    public void fbSetsNothingUpAndOnStopEmptiesTheCache() throws Exception {
        ActivityController<HomeActivity> controller = start("fb.json");
        HomeActivity home = controller.get();
        // The log line is the only sign the fb config was handled, since nothing else is set up.
        await(() -> logged("fb network"));
        adsOff(home);

        File cache = home.getCacheDir();
        File sub = new File(cache, "sub");
        // A nested folder checks that onStop empties the cache at depth while keeping the cache
        // directory itself.
        assertTrue(sub.mkdirs());
        Files.write(new File(sub, "b.jpg").toPath(), new byte[]{1});
        Files.write(new File(cache, "a.jpg").toPath(), new byte[]{1});
        controller.pause().stop();
        assertTrue(cache.isDirectory());
        assertEquals(0, cache.list().length);
    }

    @Test
    public void naniShowsNativePromoAndInterstitialPromoBeforeMyCreations() throws Exception {
        HomeActivity home = start("nani.json").get();
        await(() -> home.previewImage.getVisibility() == View.VISIBLE && home.interstitialBitmap != null);
        assertEquals(View.VISIBLE, home.installButton.getVisibility());
        Bitmap shown = ((BitmapDrawable) home.previewImage.getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
        // Both the promo image and the install button open the native promo's address.
        for (View view : new View[]{home.previewImage, home.installButton}) {
            view.performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://example.com/promo-native", open.getDataString());
        }

        home.findViewById(R.id.btn_mycreation).performClick();
        // One second lets the tap run; no activity starts yet because the interstitial promo
        // dialog comes first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home).getNextStartedActivity());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView back = dialog.findViewById(R.id.intback);
        // The dialog reuses the bitmap already loaded, the same object, rather than loading it
        // again.
        assertSame(home.interstitialBitmap, ((BitmapDrawable) back.getDrawable()).getBitmap());
        dialog.findViewById(R.id.installbtnint).performClick();
        assertFalse(dialog.isShowing());
        // The most recent start comes first: My Photos opened, then the promo's click address.
        assertEquals("https://example.com/promo-interstitial", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(Activity_MyPhotosactivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedConfigLoadLeavesAdsOff() throws Exception {
        gone.add("/mob.json");
        // Round 0 answers 404 for the config; round 1 stops the server so the connection itself
        // fails. Both rounds must log the failure and leave ads off.
        for (int closed = 0; closed < 2; closed++) {
            if (closed == 1) server.stop(0);
            ShadowLog.clear();
            HomeActivity home = start("mob.json").get();
            await(() -> logged("ads config not loaded"));
            adsOff(home);
        }
    }

    @Test
    public void failedPromoLoadLeavesThatPromoOff() throws Exception {
        // The native promo's JSON and the promo image fail, while the interstitial promo's JSON
        // still loads, so interstitialBanner is set and its bitmap stays null.
        gone.add("/promo-native.json");
        gone.add("/promo.png");
        HomeActivity home = start("nani.json").get();
        // Both request queues must also be empty, so the failed requests have finished before the
        // checks.
        await(() -> HomeActivity.interstitialBanner != null && home.nativeRequestQueue.currentRequests.isEmpty()
                && home.interstitialRequestQueue.currentRequests.isEmpty());
        assertNull(HomeActivity.nativeBanner);
        assertEquals(View.INVISIBLE, home.previewImage.getVisibility());
        assertEquals(View.INVISIBLE, home.installButton.getVisibility());
        assertNull(home.interstitialBitmap);
        // A promo address missing from the config ("") fails the load too, as Volley does.
        home.loadInterstitialAd("", null);
        await(() -> logged("interstitial promo config not loaded"));
    }
}
