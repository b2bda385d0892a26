/*
 * Stand-in for Wikitude's ArchitectView, the AR renderer of Wikitude's SDK, which no registry serves:
 * a WebView that loads the AR world and evaluates scripts in it. It has no camera, tracking or
 * sensors, supports none of the SDK's features and checks no licence key.
 */
package com.wikitude.architect;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.IOException;

public class ArchitectView extends WebView {

    public interface SensorAccuracyChangeListener {
        void onCompassAccuracyChanged(int accuracy);
    }

    public interface ArchitectUrlListener {
        boolean urlWasInvoked(String url);
    }

    public ArchitectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getSupportedFeaturesForDevice(Context context) {
        return 0;
    }

    public void onCreate(ArchitectStartupConfiguration config) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
    }

    public void onPostCreate() {
    }

    public void load(String worldUrl) throws IOException {
        loadUrl(worldUrl);
    }

    public void setCullingDistance(float distance) {
    }

    public void callJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void registerSensorAccuracyChangeListener(SensorAccuracyChangeListener listener) {
    }

    public void unregisterSensorAccuracyChangeListener(SensorAccuracyChangeListener listener) {
    }

    public void registerUrlListener(ArchitectUrlListener listener) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroy();
    }
}
