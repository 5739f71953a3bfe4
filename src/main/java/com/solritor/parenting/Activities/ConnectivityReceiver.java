/*
 * Reports network connectivity through the system ConnectivityManager, using the application
 * context so that callers need no Context of their own.
 */
package com.solritor.parenting.Activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solritor.parenting.ParentingApplication;

public class ConnectivityReceiver {
    // Whether the device has a connected active network
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ParentingApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
