/*
 * Stand-in for Wikitude's ArchitectStartupConfiguration (see ArchitectView): the stand-in renderer
 * has no features, camera or licence to configure, so the settings are taken and not used.
 */
package com.wikitude.architect;

import com.wikitude.common.camera.CameraSettings;

public class ArchitectStartupConfiguration {

    public void setFeatures(int features) {
    }

    public void setLicenseKey(String licenseKey) {
    }

    public void setCameraPosition(CameraSettings.CameraPosition cameraPosition) {
    }
}
