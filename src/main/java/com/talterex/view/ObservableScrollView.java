/*
 * Reports the view's vertical scroll offset, and the start and end of each touch, to one
 * registered Callbacks. Scrolling and touch handling stay those of a plain ScrollView, and with no
 * callbacks set nothing is reported.
 */
package com.talterex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its Callbacks each new scroll position and when a touch goes down and
 * up.
 */
public class ObservableScrollView extends ScrollView {
    private Callbacks callbacks;

    public interface Callbacks {
        void onScrollChanged(int scrollY);

        void onDownMotionEvent();

        void onUpOrCancelMotionEvent();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Only t, the new vertical offset, is passed on; the horizontal and old offsets are dropped.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(t);
        }
    }

    /**
     * The callbacks fire before the ScrollView handles the event, and its result is returned
     * unchanged, so scrolling still works. Moves and secondary-pointer actions are not reported.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onUpOrCancelMotionEvent();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
