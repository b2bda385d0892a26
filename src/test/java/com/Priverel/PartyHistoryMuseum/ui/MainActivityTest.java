/*
 * Drives MainActivity under Robolectric, advancing the looper clock by hand. It checks permissions
 * and animations, banners from a local content server, and scaled scrolling. It also checks how
 * the centre button chooses between downloading a package, opening the camera or doing nothing.
 * Background work runs in real time, so waits mix Thread.sleep with looper idling.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import static android.Manifest.permission.CAMERA;
import static android.os.Looper.getMainLooper;
import static android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.adapter.BannerAdapter;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.bean.BannerData;
import com.Priverel.PartyHistoryMuseum.utils.Constants;
import com.Priverel.PartyHistoryMuseum.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.Bugly;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by tests that call serve; the other tests leave it null.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Stopping with no delay frees the base URL's port for the next test.
        if (server != null) server.stop(0);
    }

    /** Serves the two shipped packages. */
    private void serve() throws Exception {
        // The port comes from R.string.base_url, so the app's requests land here.
        server = ContentServer.start(new File("stubs/server/packages"), URI.create(app.getString(R.string.base_url)).getPort());
    }

    /**
     * Polls for up to 10 s of real time and fails if the condition never holds. Each try sleeps 20
     * ms so worker threads can progress, then advances the looper one frame.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(16);
        }
    }

    /** Lets the clock run in frames of 16 ms. */
    static void idleFor(long ms) {
        // Steps of 16 ms let frame callbacks run at each step; idleFor(100) takes 7 steps, so 112
        // ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Renders the wave view off-screen; a non-transparent centre pixel counts as a wave being
     * shown.
     */
    private static boolean waveAtCentre(MainActivity main) {
        Bitmap bitmap = Bitmap.createBitmap(main.waveView.getWidth(), main.waveView.getHeight(), Bitmap.Config.ARGB_8888);
        main.waveView.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) != 0;
    }

    /** Taps the centre button; returns the screen it opened. */
    private String click(MainActivity main) {
        // Clearing first means the peek sees only what this click starts.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.centerImage).performClick();
        // Runs the work the click posted before checking.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(app).peekNextStartedActivity();
        // Null when the click started no activity.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeScreenAsksPermissionsAndAnimatesWhileShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Startup has initialised Bugly.
        assertNotNull(Bugly.applicationContext);
        // The first screen started is the unknown-app-sources settings page.
        assertEquals(ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Both storage permissions are asked for on launch.
        assertArrayEquals(Constants.storagePermissions, asked.requestedPermissions);
        main.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{-1, -1}); // denied for good
        // With no rationale to show, the denial brings no new request.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        // Once the system would show a rationale, the same denial triggers a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[0], true);
        main.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{-1, -1});
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());

        // After a second the scan line has moved down and a wave is drawn.
        idleFor(1000);
        float lineY = main.ivLine.getTranslationY();
        assertTrue(lineY > 0 && waveAtCentre(main));
        // Right after pausing, the wave is still there because existing circles finish spreading.
        controller.pause();
        assertTrue(waveAtCentre(main));
        // Five seconds later the line has frozen where it was and every circle has expired.
        idleFor(5000);
        assertEquals(lineY, main.ivLine.getTranslationY(), 0);
        assertFalse(waveAtCentre(main));
        controller.resume();
        idleFor(1000);
        // Stopping after a resume clears the wave at once, without waiting for circles to expire.
        controller.pause().stop();
        assertFalse(waveAtCentre(main));
    }

    @Test
    public void bannerPagesFromTheServerAdvanceEveryFiveSecondsAndWrap() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With no server listening, the banner request fails and no adapter is set.
        Thread.sleep(300);
        idleFor(16);
        assertNull(main.recycleView.getAdapter());
        ShadowChoreographer.setPaused(true); // frames wait for the clock: the running animations don't move it
        serve();
        // Pausing and resuming asks for the banners again, now answered by the server.
        controller.pause().resume();
        waitFor(() -> main.recycleView.getAdapter() != null);
        // Two served packages give two pages and two dots.
        assertEquals(2, main.recycleView.getAdapter().getItemCount());
        assertEquals(2, main.Xcircleindicator.getChildCount());
        // After 5.5 s the carousel is on page 1 and its dot is selected.
        idleFor(5500);
        assertEquals(1, main.recycleView.getCurrentPosition());
        assertTrue(main.Xcircleindicator.getChildAt(1).isSelected());
        // Five more seconds wrap it back to page 0.
        idleFor(5000);
        assertEquals(0, main.recycleView.getCurrentPosition());
        assertTrue(main.Xcircleindicator.getChildAt(0).isSelected());
    }

    @Test
    public void scrollIsScaledByTheFactor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainActivity.CustomSGLayoutManager) main.recycleView.getLayoutManager()).setScaleFactor(0.5);
        // Two empty banners are enough to lay out two pages.
        main.recycleView.setAdapter(new BannerAdapter(Arrays.asList(new BannerBean(), new BannerBean())));
        idleFor(100);
        // A 100 px scroll with factor 0.5 moves the pages 50 px, so the first one's left edge ends
        // at -50.
        main.recycleView.scrollBy(100, 0);
        assertEquals(-50, main.recycleView.getChildAt(0).getLeft());
    }

    @Test
    public void centreButtonDownloadsNewPackageThenOpensCamera() throws Exception {
        // Camera permission is granted so the tap gets past the permission check.
        shadowOf(app).grantPermissions(CAMERA);
        serve();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.recycleView.getAdapter() != null);
        // With no modify time stored yet, the tap opens the loader.
        assertEquals(LoadActivity.class.getName(), click(main));
        Intent download = shadowOf(app).getNextStartedActivity();
        // The download then hits a closed port.
        server.stop(0);
        LoadActivity failed = Robolectric.buildActivity(LoadActivity.class, download).setup().get();
        // On failure the loader finishes with the download-failed toast and stores no modify time.
        waitFor(failed::isFinishing);
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getString(Constants.preZipDataName, "", app));

        serve();
        // The same intent now succeeds: index.html is unpacked, the banner's modify time is stored
        // and the camera is started.
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, download).setup().get();
        waitFor(load::isFinishing);
        assertTrue(new File(Constants.zipDataDir, "index.html").isFile());
        assertEquals(((BannerBean) download.getSerializableExtra("banner")).getModify_time(), PreferenceUtils.getString(Constants.preZipDataName, "", app));
        assertEquals(ArCamActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With that modify time stored, the tap goes straight to the camera.
        assertEquals(ArCamActivity.class.getName(), click(main));
        // Without a network the tap still opens the camera and shows the no-network toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(ArCamActivity.class.getName(), click(main));
        assertEquals("无网络,一定程度上影响体验", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutServerOrCameraPermission() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without camera permission the tap opens nothing and requests CAMERA.
        assertNull(click(main));
        assertEquals(CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(CAMERA);
        // Deletes the world directory deepest paths first, so each directory is empty when it is
        // removed.
        if (new File(Constants.zipDataDir).exists()) {
            Files.walk(Paths.get(Constants.zipDataDir)).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        // With no unpacked world and no banner answer, the tap does nothing.
        assertNull(click(main));
        new File(Constants.zipDataDir).mkdirs();
        // Once the directory exists, the tap opens the camera.
        assertEquals(ArCamActivity.class.getName(), click(main));

        // Sets the private remoteBanner field by reflection to an answer holding one package with
        // no fields; the tap sends that package to the loader.
        Field banner = MainActivity.class.getDeclaredField("remoteBanner");
        banner.setAccessible(true);
        banner.set(main, new Gson().fromJson("{\"data\":[{}]}", BannerData.class));
        assertEquals(LoadActivity.class.getName(), click(main));
    }
}
