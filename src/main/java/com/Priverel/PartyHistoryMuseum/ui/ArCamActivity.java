/*
 * Configures the AR camera screen for its base activity: the back camera, the activity_ar_cam
 * layout and its architectView id, no URL or sensor listener, and a world loaded from the unpacked
 * package's index.html.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.app.Activity;
import android.content.Intent;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.utils.Constants;
import com.wikitude.architect.ArchitectView;
import com.wikitude.common.camera.CameraSettings;

public class ArCamActivity extends BaseArchitectActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ArCamActivity.class));
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupData() {
    }

    @Override
    public String getLicenseKey() {
        return "YOUR_WIKITUDE_LICENSE_KEY";
    }

    @Override
    public String getWorldPath() {
        // LoadActivity unpacks the package's root into zipDataDir, so an index.html at the
        // archive's root sits right under it.
        return "file://" + Constants.zipDataDir + "/index.html";
    }

    @Override
    public ArchitectView.ArchitectUrlListener getUrlListener() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ar_cam;
    }

    @Override
    public int getArchitectViewId() {
        return R.id.architectView;
    }

    @Override
    protected CameraSettings.CameraPosition getCameraPosition() {
        return CameraSettings.CameraPosition.BACK;
    }

    @Override
    public ArchitectView.SensorAccuracyChangeListener getSensorListener() {
        return null;
    }

    @Override
    public float getRatio() {
        // The value RatioProvider reserves for keeping the SDK's own culling distance.
        return 50000;
    }
}
