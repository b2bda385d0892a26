/*
 * Permission checks go through the application context from App, so they work without an activity
 * at hand.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.Priverel.PartyHistoryMuseum.base.App;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean lacksPermission(String permission) {
        // True only for PERMISSION_DENIED; a granted permission gives false.
        return ContextCompat.checkSelfPermission(App.getContext(), permission) == PackageManager.PERMISSION_DENIED;
    }

    /** Asks for those of the permissions that aren't granted yet. */
    public static void requestPermissions(Activity activity, String... permissions) {
        List<String> lacking = new ArrayList<>();
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                lacking.add(permission);
            }
        }
        // When everything is already granted, no request is made, so no result callback follows.
        if (!lacking.isEmpty()) {
            // Request code 0; the answer comes back through the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, lacking.toArray(new String[0]), 0);
        }
    }
}
