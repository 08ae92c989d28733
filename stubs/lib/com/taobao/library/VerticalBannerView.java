/*
 * Stand-in for the vertical banner library (com.taobao.library), written for this app. Shows the
 * adapter's items one at a time; once started, every few seconds the next item slides up into
 * view, looping.
 */
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one adapter item and, once started, slides the next one up every GAP ms, looping. Both the
 * gap and the slide time are fixed here. The real banner reads them from its gap and animDuration
 * XML attributes, which this stub ignores.
 */
public class VerticalBannerView extends FrameLayout {

    private static final int GAP = 4000;
    private static final int ANIM_DURATION = 500;

    private BaseBannerAdapter adapter;
    private View current;
    private View next;
    private int position;
    private boolean started;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() < 2) {
                return;
            }
            position = (position + 1) % adapter.getCount();
            adapter.setItem(next, adapter.getItem(position));
            int height = getHeight();
            next.setVisibility(VISIBLE);
            next.setTranslationY(height);
            next.animate().translationY(0).setDuration(ANIM_DURATION);
            current.animate().translationY(-height).setDuration(ANIM_DURATION);
            View shown = next;
            next = current;
            current = shown;
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        current = null;
        next = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        current = adapter.getView(this);
        next = adapter.getView(this);
        adapter.setItem(current, adapter.getItem(0));
        next.setVisibility(INVISIBLE);
        addView(next);
        addView(current);
    }

    public void start() {
        if (!started && adapter != null && adapter.getCount() > 1) {
            started = true;
            postDelayed(flip, GAP);
        }
    }

    public void stop() {
        started = false;
        removeCallbacks(flip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(flip);
            postDelayed(flip, GAP);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
