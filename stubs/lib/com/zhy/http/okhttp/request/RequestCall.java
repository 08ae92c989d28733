/*
 * Stand-in for the OkHttp helper library (com.zhy.http.okhttp), written for this app: sends the
 * built request. The callback parses the answer on the network thread; onResponse or onError
 * then run on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Parses on OkHttp's thread and posts the result or error to the main thread. Here id is always 0,
 * and onBefore and onAfter are never called, unlike the real library.
 */
public class RequestCall {

    private final Request request;
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed, response code is " + response.code()));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final Callback callback, final Call call, final Exception e) {
        OkHttpUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
