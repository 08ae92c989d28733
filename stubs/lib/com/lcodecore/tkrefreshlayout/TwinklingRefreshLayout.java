/*
 * Stand-in for the refresh layout library (com.lcodecore.tkrefreshlayout), written for this app.
 * Wraps one scrolling child (from the layout). Pulling down when the child is at its top calls
 * onRefresh, pulling up when it is at its end calls onLoadMore; a hint shows until the matching
 * finishRefreshing / finishLoadmore.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * While no refresh or load is running, onInterceptTouchEvent takes over a move once it passes the
 * touch slop, either downward while the content cannot scroll up or upward while it cannot scroll
 * down. onTouchEvent then starts a refresh or a load only if the finger lifts more than four slops
 * from where it went down. The header and footer are plain text views shown and hidden at once,
 * unlike the library, whose content follows the finger with animated headers.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private float downY;
    private int pullDirection; // 1 down at the top, -1 up at the end
    private boolean refreshing;
    private boolean loading;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = hint(context, Gravity.TOP);
        footer = hint(context, Gravity.BOTTOM);
    }

    private TextView hint(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(0xEEFFFFFF);
        view.setText("正在加载...");
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The hints go over the inflated content.
        header.bringToFront();
        footer.bringToFront();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (!refreshing) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
    }

    public void startLoadMore() {
        if (!loading) {
            loading = true;
            footer.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    pullDirection = -1;
                }
                return pullDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean far = (ev.getY() - downY) * pullDirection > 4 * touchSlop;
            if (action == MotionEvent.ACTION_UP && far) {
                if (pullDirection > 0) {
                    startRefresh();
                } else {
                    startLoadMore();
                }
            }
            pullDirection = 0;
        }
        return true;
    }
}
