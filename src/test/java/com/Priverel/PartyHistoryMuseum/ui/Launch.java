/*
 * Runs the launcher path end to end. It finds the activity that answers MAIN/LAUNCHER, builds it
 * and then the screen it starts, and waits in real time for the banner request. It then saves a
 * screenshot of the last screen.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.Priverel.LabourUnion.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

/** Starts the app as the launcher does, with the content server serving stubs/server/packages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server listens on the port of R.string.base_url, so the app's requests reach it.
        ContentServer.start(new File("stubs/server/packages"), URI.create(app.getString(R.string.base_url)).getPort());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity resolved for the launcher intent is the one started.
        intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        Activity activity = null;
        // Two screens: the launcher activity, then whichever activity it started, taken from the
        // application's started-activity queue.
        for (int screen = 0; screen < 2; screen++, intent = shadowOf(app).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Showing: " + activity.getClass().getSimpleName());
            // Two seconds of looper time let the first screen's delayed start fire.
            MainActivityTest.idleFor(2000);
        }
        Thread.sleep(1500); // the banner answer and its picture arrive
        MainActivityTest.idleFor(100);
        View root = activity.getWindow().getDecorView();
        // Drawing the decor view into a bitmap captures the whole window as laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
