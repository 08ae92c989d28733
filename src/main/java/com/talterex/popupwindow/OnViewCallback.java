package com.talterex.popupwindow;

import android.view.View;

/**
 * Gets the popup's inflated view, once, just before the popup is first shown.
 */
public interface OnViewCallback {
    void onView(View view);
}
