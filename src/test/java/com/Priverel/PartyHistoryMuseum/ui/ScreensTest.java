/*
 * Checks the smaller screens under Robolectric: the splash screen's timed hand-off, the AR
 * camera's world loading and lifecycle, the web screen's back button and the test screen's button.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashOpensMainActivityAfterTwoSecondsUnlessClosedEarlier() {
        SplishActivity splash = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // At 1.9 s nothing has started; the next 100 ms reaches two seconds, the main screen opens
        // and the splash finishes.
        MainActivityTest.idleFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        MainActivityTest.idleFor(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A splash destroyed before two seconds starts nothing, even 3 s later.
        Robolectric.buildActivity(SplishActivity.class).setup().pause().stop().destroy();
        MainActivityTest.idleFor(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void arCameraDrivesTheWorldThroughItsLifecycle() {
        ActivityController<ArCamActivity> controller = Robolectric.buildActivity(ArCamActivity.class).setup();
        ArCamActivity camera = controller.get();
        ShadowWebView world = shadowOf(camera.architectView);
        // The world URL is the index.html under zipDataDir.
        assertEquals("file://" + Constants.zipDataDir + "/index.html", world.getLastLoadedUrl());
        // The camera's helpers evaluate World.init() and Interface.onVideoDownloaded() in the web
        // view.
        camera.callWorldInit();
        assertEquals("World.init()", world.getLastEvaluatedJavascript());
        camera.callVideoDownloaded();
        assertEquals("Interface.onVideoDownloaded()", world.getLastEvaluatedJavascript());
        // The activity's lifecycle calls reach the view's pause, resume and destroy.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(world.wasOnPauseCalled() && world.wasOnResumeCalled() && world.wasDestroyCalled());
    }

    @Test
    public void webScreenClosesOnBack() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // The back image's listener finishes the screen.
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void testScreenButtonRunsVclick() {
        // performClick returns true only when a click listener ran.
        assertTrue(Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(R.id.button).performClick());
    }
}
