/*
 * GridView meant to sit inside a scrolling parent: it measures to its full content height and does
 * not act on move events itself.
 */
package com.talterex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 自适应的GridView
 */
public class GridViewFitScrollView extends GridView {
    public GridViewFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewFitScrollView(Context context) {
        super(context);
    }

    public GridViewFitScrollView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so shifting by two gives the largest
        // size that fits; with AT_MOST the grid measures all rows and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on move leaves drags unhandled by the grid; other actions, such as taps,
        // go to GridView as usual.
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
