/*
 * Classifies the current connection through the ConnectivityManager of the application-wide
 * Context.
 */
package com.selveno.pad_czdzj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selveno.pad_czdzj.config.ApplicationContext;

/**
 * 设备信息
 */
public class TDevice {

    /**
     * 网络类型 0 无网络 1 WIFI 2 其他网络
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationContext.mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as none (0). Any connected type
        // other than Wi-Fi, such as mobile data, is 2.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
