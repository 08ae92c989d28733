/*
 * Writes one debug line before each call and one after it, and passes both the request and the
 * response through untouched.
 */
package com.talterex.web;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, URL, body) and its response (code, time, body) under TAG, and hands
 * the response on unchanged.
 */
public class LogInterceptor implements Interceptor {
    public static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        if (request.body() != null) {
            // The body is copied into an Okio buffer and read as UTF-8; a request with no body
            // logs an empty string.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(TAG, "request: " + request.method() + " " + request.url() + " " + body);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        // peekBody copies at most 1 MiB, so the response body still reaches the caller unread.
        Log.d(TAG, "response: " + response.code() + " " + request.url() + " (" + ms + " ms) "
                + response.peekBody(1024 * 1024).string());
        return response;
    }
}
