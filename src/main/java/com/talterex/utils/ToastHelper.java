package com.talterex.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastHelper {
    private static final String TAG = "toast";
    /**
     * One shared Toast, so a new message replaces the one showing instead of queueing. It keeps
     * the application context of the first call.
     */
    private static Toast mToast = null;

    public static void makeText(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static void makeText(Context context, String text, int duration) {
        Log.i(TAG, text);
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
}
