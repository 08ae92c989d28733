/*
 * A RelativeLayout whose height is forced equal to its measured width, so its content is laid out
 * in a square.
 */
package com.talterex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 *
 *  作用：定义 一个宽度始终等于高度的View，作为容器
 */

public class SquareItemLayout extends RelativeLayout {
    // =========================================================================
    // Constructor
    // =========================================================================
    public SquareItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    // =========================================================================
    // Methods for/from SuperClass/Interfaces
    // =========================================================================

    /**
     * @see android.widget.RelativeLayout#onMeasure(int, int)
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 0 as the default, getDefaultSize returns the spec's size for AT_MOST and EXACTLY,
        // and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The width becomes an EXACTLY spec passed for both dimensions, so the height spec is
        // ignored; a 300px-wide slot measures its children at 300x300.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
