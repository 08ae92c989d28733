/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh), written for this app.
 * A vertical frame: a hint row, the wrapped view, a hint row. Pulling down at the top starts a
 * refresh, pulling up at the bottom starts a load of the next page, as the mode allows.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the real library, which slides its header or footer along with the finger, nothing moves
 * here: a pull only shows or hides a hint row, and a release starts loading only once the pull is
 * past four touch slops.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    private int pullDirection; // 1 pulling down at the top, -1 pulling up at the bottom

    /**
     * The ptrMode attribute is not read, so the mode stays PULL_FROM_START until setMode is
     * called, unlike the real library, which takes it from the layout XML.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = hintView(context);
        footer = hintView(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView hintView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the top, as a pull down does, and tells the listener. */
    public final void setRefreshing(boolean doScroll) {
        // The doScroll argument is ignored here, while in the real library it decides whether the
        // view scrolls to show the header.
        if (!refreshing) {
            startRefresh(1);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private void startRefresh(int direction) {
        refreshing = true;
        TextView hint = direction > 0 ? header : footer;
        hint.setText("正在加载...");
        hint.setVisibility(VISIBLE);
        if (listener == null) {
            return;
        }
        if (direction > 0) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.showStart() && !refreshableView.canScrollVertically(-1)) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && mode.showEnd() && !refreshableView.canScrollVertically(1)) {
                    pullDirection = -1;
                }
                return pullDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0 || refreshing) {
            return false;
        }
        float dy = (ev.getY() - downY) * pullDirection;
        boolean far = dy > 4 * touchSlop;
        TextView hint = pullDirection > 0 ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                hint.setText(far ? "松开刷新" : (pullDirection > 0 ? "下拉刷新" : "上拉加载"));
                hint.setVisibility(dy > 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
                if (far) {
                    startRefresh(pullDirection);
                } else {
                    hint.setVisibility(GONE);
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                hint.setVisibility(GONE);
                pullDirection = 0;
                return true;
        }
        return true;
    }
}
