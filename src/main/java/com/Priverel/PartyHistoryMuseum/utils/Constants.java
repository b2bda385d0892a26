package com.Priverel.PartyHistoryMuseum.utils;

import android.Manifest;
import android.os.Environment;

public class Constants {
    public static final String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String[] storagePermissions = {writeStoragePermission, readStoragePermission};
    /** Where the downloaded AR world is unpacked, index.html at its root. */
    public static final String zipDataDir = Environment.getExternalStorageDirectory() + "/PartyHistoryMuseum/world";
    /** Preference key of the modify time of the last downloaded package. */
    public static final String preZipDataName = "preZipDataModifyTime";
}
