/*
 * Static helper that asks the system ConnectivityManager whether the currently active network is
 * connected.
 */
package com.pelleza;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks.
 */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    /**
     * True while the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, NetworkInfo is null, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
