/*
 * Sends form POST requests asynchronously with OkHttp and reports each outcome to a
 * caller-supplied Handler as Messages. post checks connectivity, builds a client with a logging
 * interceptor and cookie jar, signals HTTP_REQUEST_START, then enqueues the call. The callback
 * parses the JSON reply and routes it. Codes 348 and 312 clear the stored login and open the
 * offline account screen. Status 200 or err 0 yields a success message carrying the data field,
 * and other replies or parse errors yield a failure message. sendSuccessMessage and
 * sendFailedMessage pack url, payload and code into a Bundle, so results are consumed on the
 * Handler's thread.
 */
package com.talterex.web;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talterex.common.Constants;
import com.talterex.event.EventBusUtil;
import com.talterex.event.OrderIdEvent;
import com.talterex.event.PwdEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.CookieManager;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.jpush.TagAliasOperatorHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OkHttpHelper {

    /**
     * Receives the start, success and failure Messages; OkHttp runs enqueued callbacks off the
     * main thread, so results reach callers through this Handler's thread.
     */
    private Handler handler;
    /**
     * Used only for the connectivity check and the no-network toast; session-expiry handling uses
     * ContextHelper.getContext() instead.
     */
    private Context context;

    //成功的status标志
    private static final int SUCCESS_STATUS = 0;
    /**
     * Reassigned with a new client on every post call, so the interceptor and cookie jar are
     * rebuilt per request.
     */
    private OkHttpClient okHttpClient;

    private final static String TAG = "OkHttp";

    public OkHttpHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(final String url, RequestBody formBody) {
        Log.i(TAG, url);
        // Without a usable network no request is made and no Handler message is sent, so callers
        // waiting for HTTP_REQUEST_START or a result receive nothing.
        if (!isNetConnect()) {
            ToastHelper.makeText(context, "请检查网络是否开启", Toast.LENGTH_SHORT);
            return;
        }
        Request request = new Request.Builder().url(url).post(formBody).build();
        // 添加拦截器
        okHttpClient = new OkHttpClient.Builder().
                addInterceptor(new LogInterceptor()).
                cookieJar(new CookieManager())
                .build();

        Call call = okHttpClient.newCall(request);
        // 开始加载
        handler.sendEmptyMessage(Constants.HTTP_REQUEST_START);
        // Enqueued after the start message, so the Handler sees HTTP_REQUEST_START ahead of this
        // call's success or failure message.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as timeouts or refused connections become
                // HTTP_REQUEST_FAILED with code 2 and the exception text appended.
                String errorMessage = "请求失败:" + e.getMessage();
                sendFailedMessage(Constants.HTTP_REQUEST_FAILED, url, errorMessage, HttpCodeDictionary.HTTP_REQUEST_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String json = body.string();
                Log.d(TAG, "onResponse: " + json);
                // Empty reply text is reported as a generic failure rather than parsed.
                if (body == null || TextHelper.isEmpty(json)) {
                    sendFailedMessage(Constants.HTTP_REQUEST_FAILED, url, "请求失败，稍后重试", HttpCodeDictionary.HTTP_REQUEST_FAILED);
                } else {
                    try {
                        JSONObject object = new JSONObject(json);
                        Log.d(TAG, "onResponse" + object.toString());
                        // optInt returns 0 for a missing key, so a reply lacking "err" matches
                        // SUCCESS_STATUS below; for example {"data":"x"} is delivered as a success
                        // carrying "x".
                        int err = object.optInt("err");
                        int status = object.optInt("status");
                        String code1 = object.optString("code");
                        // Codes 348 and 312 are handled identically: stored login cleared, push
                        // tags and aliases cleared, a local broadcast with the server msg sent,
                        // the offline account screen started, and no result message sent to the
                        // Handler. A missing msg makes getString throw after the login is already
                        // cleared, and the catch then sends a format-error failure.
                        if (TextUtils.equals("348", code1)) {
                            DataPersistenceHelper.set("login", "");
                            TagAliasOperatorHelper.getInstance().clear(ContextHelper.getContext());
                            Intent intent = new Intent("com.talterex.activity.AccountGuideActivity");
                            intent.putExtra("content", object.getString("msg"));
                            LocalBroadcastManager.getInstance(ContextHelper.getContext()).sendBroadcast(intent);
                            Bundle bundle = new Bundle();
                            StartActivityHelper.startAccountGuideOfflineActivity(ContextHelper.getContext(), bundle);
                            return;
                        } else if (TextUtils.equals("312", code1)) {
                            DataPersistenceHelper.set("login", "");
                            TagAliasOperatorHelper.getInstance().clear(ContextHelper.getContext());
                            Intent intent = new Intent("com.talterex.activity.AccountGuideActivity");
                            intent.putExtra("content", object.getString("msg"));
                            LocalBroadcastManager.getInstance(ContextHelper.getContext()).sendBroadcast(intent);
                            Bundle bundle = new Bundle();
                            StartActivityHelper.startAccountGuideOfflineActivity(ContextHelper.getContext(), bundle);
                            return;
                        }
                        // status 200 is checked before err, so {"status":200,"err":5} is still a
                        // success and no order event is posted.
                        if (status == 200) {
                            sendSuccessMessage(Constants.HTTP_RESULT_SUCCESS, url, object.optString("data"));
                            return;
                        }
                        // On err 0 the data field goes to the Handler, and a non-empty order_id
                        // also posts an OrderIdEvent carrying the whole raw JSON.
                        if (err == SUCCESS_STATUS) {
                            sendSuccessMessage(Constants.HTTP_RESULT_SUCCESS, url, object.optString("data"));
                            String orderId = object.optString("order_id");
                            if (!TextUtils.isEmpty(orderId)) {
                                EventBusUtil.post(new OrderIdEvent(orderId, json));
                            }
                        } else {
                            // Code 319 additionally posts a PwdEvent before the failure message
                            // goes out.
                            String code = object.optString("code");
                            if (TextUtils.equals(code, "319")) {
                                EventBusUtil.post(new PwdEvent());
                            }
                            // parseInt needs a numeric code; an absent code (optString gives "")
                            // or a missing msg throws, and the catch turns the reply into
                            // HTTP_REQUEST_FAILED with code 2 and the format-error text.
                            sendFailedMessage(Constants.HTTP_RESULT_UNSUCCESS, url, object.getString("msg"),
                                    Integer.parseInt(code));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendFailedMessage(Constants.HTTP_REQUEST_FAILED, url, "数据格式错误", HttpCodeDictionary.HTTP_REQUEST_FAILED);
                    }
                }
                body.close();
            }
        });
    }

    /**
     * 发送成功消息
     *
     * @param messageId 消息Id
     * @param url       请求的接口地址
     * @param jsonData  请求结果
     */
    private void sendSuccessMessage(int messageId, String url, String jsonData) {
        // Puts the data field under "json" and the request url under "url", letting one Handler
        // tell apart replies from several endpoints.
        Message message = handler.obtainMessage(messageId);
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putString("json", jsonData);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * 发送失败消息
     *
     * @param messageId 消息Id
     * @param url       请求的接口地址
     * @param error     错误信息
     * @param code      错误代码
     */
    private void sendFailedMessage(int messageId, String url, String error, int code) {
        // Failure Bundles carry "url", the int code under HttpCodeDictionary.CODE, and "msg"; a
        // null error is replaced by a default retry prompt, so "msg" is never null.
        Message message = handler.obtainMessage(messageId);
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putInt(HttpCodeDictionary.CODE, code);
        if (error == null) {
            error = "请稍后重试";
        }
        data.putString("msg", error);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * 判断网络是否可用
     *
     * @return 返回是否连接
     */
    private boolean isNetConnect() {
        // Returns false when context is null, no active network exists, or the system lookup
        // throws; otherwise returns the active network's isAvailable result.
        ConnectivityManager cm;
        try {
            if (context != null) {
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isAvailable();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 将 "\\uXXXX" 形式的字符串转换为字符
    private static String unicodeToString(String str) {
        StringBuffer buffer = new StringBuffer();
        int nextIndex;
        for (int start = 0; start > -1; start = nextIndex) {
            start += 2;
            nextIndex = str.indexOf("\\u", start);
            String hex = nextIndex == -1 ? str.substring(start, str.length()) : str.substring(start, nextIndex);
            char ch = (char) Integer.parseInt(hex, 16);
            buffer.append(Character.toString(ch));
        }
        return buffer.toString();
    }
}
