package com.tutk.vik.AVAPItest.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tutk.vik.AVAPItest.MyApplication;

public class NetworkUtil {

    /**
     * Returns -1 when there is no connected network, otherwise the active network's type:
     * ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1) or another type.
     */
    public static int isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
