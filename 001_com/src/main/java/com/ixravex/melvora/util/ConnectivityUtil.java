package com.ixravex.melvora.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;

/**
 * Network state of the device. The fields are filled by ConnectivityUtil_.init_.
 */
public class ConnectivityUtil {

    ConnectivityManager connectivityManager;
    BaseApp app;

    public boolean isNetworkConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * ConnectivityUtil_ posts this to the UI thread.
     */
    void toastWarning() {
        Toast.makeText(app, R.string.check_network_state, Toast.LENGTH_SHORT).show();
    }
}
