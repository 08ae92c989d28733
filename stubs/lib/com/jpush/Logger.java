// Plain stand-in for the JPush helper's Logger, written for this app: writes to the Android log.
package com.jpush;

import android.util.Log;

public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
