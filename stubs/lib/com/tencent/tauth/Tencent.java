// Plain stand-in for the QQ share service (QQ open SDK's Tencent), written for this app. There is
// no QQ app here, so nothing is shared: shareToQQ reports an error to its listener on the main
// thread, and no share result ever comes back through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(-6, "QQ is not installed", null));
                }
            }
        });
    }

    /** Hands a QQ share result to the listener; returns false as none can arrive here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
