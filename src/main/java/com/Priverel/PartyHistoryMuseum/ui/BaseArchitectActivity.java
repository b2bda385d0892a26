package com.Priverel.PartyHistoryMuseum.ui;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.Priverel.PartyHistoryMuseum.common.RatioProvider;
import com.wikitude.architect.ArchitectStartupConfiguration;
import com.wikitude.architect.ArchitectView;
import com.wikitude.common.camera.CameraSettings;

import java.io.IOException;

/**
 * Base for Wikitude AR screens. Subclasses supply the layout, license key, world path, camera
 * position and listeners; this class drives the ArchitectView through the activity lifecycle.
 */
public abstract class BaseArchitectActivity extends AppCompatActivity implements RatioProvider {

    /**
     * Cleared when the device lacks the required features. After that, every lifecycle call on the
     * view is skipped.
     */
    private boolean architectEnabled = true;
    public ArchitectView architectView;
    protected ArchitectView.SensorAccuracyChangeListener sensorListener;


    protected ArchitectView.ArchitectUrlListener urlListener;

    public abstract void setupViews();
    /**
     * should load the data to be displayed
     */
    public abstract void setupData();

    /**
     * Feature flags the AR world requires; 0 unless a subclass overrides it.
     */
    protected int getRequiredFeatures() {
        return 0;
    }

    /**
     * should return the wikitude licence key
     *
     * @return wikitude sdk license key
     */
    public abstract String getLicenseKey();

    /**
     * should return the path to the ar-experience, which should be loaded
     *
     * @return path to ar-experience's index.html
     */
    public abstract String getWorldPath();

    /**
     * this method is called after the architectView was created
     *
     * @return {@link ArchitectView.ArchitectUrlListener} to be registered onto the {@link ArchitectView}
     */
    public abstract ArchitectView.ArchitectUrlListener getUrlListener();

    /**
     * should return the layout ressource id for this {@link android.app.Activity}
     *
     * @return layout ressource id
     */
    public abstract int getLayoutId();

    /**
     * should return the id of the wikitude architectView
     *
     * @return wikitude architectView's id
     */
    public abstract int getArchitectViewId();

    /**
     * should return the {@link CameraSettings.CameraPosition} to be used
     *
     * @return architectView's CameraPosition
     */
    protected abstract CameraSettings.CameraPosition getCameraPosition();

    /**
     * @return {@link ArchitectView.SensorAccuracyChangeListener} to be registered onto the {@link ArchitectView}. Null
     * can be returned to signal, that no listener is needed.
     */
    public abstract ArchitectView.SensorAccuracyChangeListener getSensorListener();

    /**
     * Runs from onPostCreate, after the view's onCreate has run in onCreate. The view's
     * onPostCreate must come before load.
     */
    private void loadWorld() {
        if (architectEnabled && architectView != null) {
            architectView.onPostCreate();
            try {
                architectView.load(this.getWorldPath());
                // The culling distance is left at the SDK setting when the ratio is 50000.
                if (this.getRatio() != 50000) {
                    architectView.setCullingDistance(this.getRatio());
                }

            } catch (final IOException e) {
                e.printStackTrace();
                Toast.makeText(this,"加载失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirrors onResume by removing the sensor listener registered there.
     */
    private void pauseWorld() {
        if (architectEnabled && architectView != null) {
            architectView.onPause();
            if (sensorListener != null) {
                architectView.unregisterSensorAccuracyChangeListener(sensorListener);
            }

        }
    }

    /**
     * sets up the architectView, you can override this method to tweak your architectView sdk settings and
     * startup-configuration
     */
    protected void setupArchitectView() {
        architectView = findViewById(this.getArchitectViewId());

        final ArchitectStartupConfiguration config = new ArchitectStartupConfiguration();
        config.setFeatures(this.getRequiredFeatures());
        config.setLicenseKey(this.getLicenseKey());
        config.setCameraPosition(getCameraPosition());
        // A device that supports fewer features than required gets a message and the activity
        // finishes.
        if (ArchitectView.getSupportedFeaturesForDevice(this) < this.getRequiredFeatures()) {
            Toast.makeText(this,"您的设备不支持该功能",Toast.LENGTH_SHORT).show();
            architectEnabled = false;
            finish();

        }
        architectView.onCreate(config);
        sensorListener = this.getSensorListener();
        urlListener = this.getUrlListener();
        if (urlListener != null && architectView!=null) {
            architectView.registerUrlListener(getUrlListener());
        }



    }

    /**
     * Called in onDestroy. After calling this method the architectView can not be used anymore.
     */
    protected void destroyArchitectView() {
        if (architectEnabled && architectView != null) {
            architectView.onDestroy();
            urlListener = null;
        }
    }

    /**
     * calls <code>World.init()</code> in the loaded ar-experience
     */
    public void callWorldInit() {
        // Valid only after setupArchitectView has found the view; there is no null check here.
        architectView.callJavascript("World.init()");
    }

    /**
     * calls <code>Interface.onVideoDownloaded()</code> in the loaded ar-experience
     */
    public void callVideoDownloaded(){
        architectView.callJavascript("Interface.onVideoDownloaded()");
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys adjust media volume on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Layout and view binding must be in place before setupViews. setupArchitectView relies on
        // the layout to find the view by id, so it runs last.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupViews();
        setupData();

        // setWebContentsDebuggingEnabled exists from API 19. Remote debugging is turned on only
        // for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flag = getApplicationInfo().flags;
            if ((flag & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        setupArchitectView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the view cannot be used after this.
        destroyArchitectView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (architectEnabled && architectView != null) {
            architectView.onLowMemory();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseWorld();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadWorld();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (architectEnabled && architectView != null) {
            architectView.onResume();
            if (sensorListener != null) {
                architectView.registerSensorAccuracyChangeListener(sensorListener);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
