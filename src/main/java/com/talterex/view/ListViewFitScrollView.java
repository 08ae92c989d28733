/*
 * A ListView meant to sit inside a ScrollView: it measures tall enough to show every row and
 * ignores move events, so the outer container does the scrolling.
 */
package com.talterex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 *  作用：定义类ListView继承ScrollView嵌套情况下，显示不完整的问题
 */
public class ListViewFitScrollView extends ListView {
    public ListViewFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ListViewFitScrollView(Context context) {
        super(context);
    }

    public ListViewFitScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @function 重写该方法，达到使ListView适应ScrollView的效果
     * */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits MeasureSpec's 30-bit size field. With AT_MOST, ListView
        // measures every row and reports their full height instead of one row's.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_MOVE leaves the drag to the parent; down and up still reach
        // ListView, so row taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;   // 禁止Listview上下滑动
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting moves lets child rows receive the rest of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;   // 禁止Listview上下滑动
        }
        return super.onInterceptTouchEvent(ev);
    }
}
