// Replaces com.bdlibrary's HttpUtils: one shared loopj AsyncHttpClient. It takes its proxy from the JVM
// properties http.proxyHost / http.proxyPort when they are set (loopj does not read them by itself).
package com.bdlibrary.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpUtils {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (host != null && host.length() > 0 && port != null && port.length() > 0) {
            client.setProxy(host, Integer.parseInt(port));
        }
    }

    public static void post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        client.post(context, url, params, handler);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }
}
