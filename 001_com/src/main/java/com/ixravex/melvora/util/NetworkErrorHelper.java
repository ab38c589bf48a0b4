/*
 * Reports whether the device has a connected network, using the active network from the
 * connectivity service. When there is none, it can also show a short toast asking the user to
 * check the network.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ixravex.melvora.R;

public final class NetworkErrorHelper {
    private NetworkErrorHelper() {
    }

    /** True when a network is connected; otherwise false, with a toast when showError is set. */
    public static boolean checkNetwork(Context context, boolean showError) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as not connected, so the
        // method returns false instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showError) {
            Toast.makeText(context, R.string.check_network_state, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
