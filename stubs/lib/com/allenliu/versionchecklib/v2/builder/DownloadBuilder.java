/*
 * Stand-in for the version check library (com.allenliu.versionchecklib v2), written for this app. executeMission
 * sends a GET to the version URL with okhttp; on the main thread the listener gets the body
 * (or a failure message), and a UIData it returns is shown as a dialog with its title and
 * content, whose button opens the download URL.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {

    private final String requestUrl;
    private final RequestVersionListener listener;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    public void executeMission(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(requestUrl).build();
        } catch (RuntimeException e) {
            listener.onRequestVersionFailure(String.valueOf(e.getMessage()));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRequestVersionFailure(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException ignored) {
                } finally {
                    response.close();
                }
                final String result = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code < 200 || code >= 300 || result == null) {
                            listener.onRequestVersionFailure("request failed, response code is " + code);
                            return;
                        }
                        UIData uiData = listener.onRequestVersionSuccess(result);
                        if (uiData != null) {
                            showDialog(context, uiData);
                        }
                    }
                });
            }
        });
    }

    private static void showDialog(final Context context, final UIData uiData) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(uiData.getDownloadUrl())) {
                            return;
                        }
                        try {
                            // The button only hands the download URL to a view intent, and nothing
                            // happens if no app takes it; the real library downloads the APK
                            // itself and then offers to install it.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.getDownloadUrl())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                })
                .show();
    }
}
