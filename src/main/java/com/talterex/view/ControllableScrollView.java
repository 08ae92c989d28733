/*
 * Compares each new vertical offset with the first child's height and calls the listener set
 * through setScanScrollChangedListener. With no listener or no child, nothing is checked.
 */
package com.talterex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when a scroll reaches the top or the bottom.
 */
public class ControllableScrollView extends ScrollView {
    private ISmartScrollChangedListener listener;

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public ControllableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // An unchanged vertical offset, such as a horizontal-only change, fires neither callback.
        if (listener == null || getChildCount() == 0 || t == oldt) {
            return;
        }
        View child = getChildAt(0);
        if (t == 0) {
            listener.onScrolledToTop();
        } else if (t + getHeight() >= child.getHeight() + getPaddingTop() + getPaddingBottom()) {
            listener.onScrolledToBottom();
        }
    }
}
