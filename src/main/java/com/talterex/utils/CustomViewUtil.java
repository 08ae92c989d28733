package com.talterex.utils;

import android.content.Context;

/**
 * Sizes for the custom dialogs.
 */
public class CustomViewUtil {

    private CustomViewUtil() {
    }

    /**
     * The screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return DensityUtil.getWindowWidth(context);
    }

    /**
     * dp in px.
     */
    public static int computeDimension(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
