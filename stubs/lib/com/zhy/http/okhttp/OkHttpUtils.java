/*
 * Stand-in for the OkHttp helper library (com.zhy.http.okhttp), written for this app: builds a
 * form POST, sends it with okhttp3 and hands the answer to the callback on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;
    private static Handler mainHandler;

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
