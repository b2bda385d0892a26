/*
 * Stand-in for Wikitude's CameraSettings (see ArchitectView).
 */
package com.wikitude.common.camera;

public class CameraSettings {

    public enum CameraPosition {
        DEFAULT, FRONT, BACK
    }
}
