package com.talterex.utils;

import android.app.Activity;

public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void startCallPage(Activity activity, String phone) {
        CallPhoneHelper.callPhone(activity, phone);
    }
}
