/*
 * Converts between dp and px with the display's density scale.
 */
package com.talterex.utils;

import android.content.Context;

/**
 * Unit conversion; dp to px is DensityUtil's.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(int dp, Context context) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int px2dip(Context context, int px) {
        // Adding 0.5 before truncating rounds to nearest: density 3 makes 50 px 16.67, so 17.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
