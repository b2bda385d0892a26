/*
 * Connectivity and file helpers; the network check uses the application context from App.
 */
package com.Priverel.PartyHistoryMuseum.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Priverel.PartyHistoryMuseum.base.App;

import java.io.File;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which gives false.
        return info != null && info.isConnected();
    }

    public static void prepareDir(String path) {
        // mkdirs also makes missing parents; its result is ignored, so a directory that already
        // exists or is not created goes unreported.
        new File(path).mkdirs();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
