package com.talterex.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup of one layout, shown at the given edge of the parent's window, offset by
 * offset px. The layout is inflated, and handed to the callback, on the first show, so the
 * callback may use what the screen sets up after building this. A tap outside closes it.
 */
public class CommonPopupWindow {
    private Context context;
    private PopupWindowHelper.Direction direction;
    private int offset;
    private View parent;
    private int layoutRes;
    private OnViewCallback callback;
    private PopupWindow popupWindow;

    public CommonPopupWindow(Context context, PopupWindowHelper.Direction direction, int offset,
                             View parent, int layoutRes, OnViewCallback callback) {
        this.context = context;
        this.direction = direction;
        this.offset = offset;
        this.parent = parent;
        this.layoutRes = layoutRes;
        this.callback = callback;
    }

    /**
     * Shows the popup, or closes it when it is showing.
     */
    public void togglePopupWindow() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            if (callback != null) {
                callback.onView(view);
            }
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(parent, direction.gravity, 0, offset);
        }
    }
}
