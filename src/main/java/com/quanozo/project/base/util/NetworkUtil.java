/*
 * Asks the ConnectivityManager, reached through ApplicationHolder's context, whether the active
 * network is connected.
 */
package com.quanozo.project.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanozo.project.base.ApplicationHolder;

public class NetworkUtil {

    /**
     * True while the device has a connected network.
     */
    public static boolean networkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no manager and having no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
