/*
 * Builds a small red pill with white text and hangs it over another view through a FrameLayout.
 * Its layout params are FrameLayout ones from the constructor on, and setBadgeGravity and
 * setBadgeMargin cast and edit those same params. So the badge can be placed before or after it is
 * attached to a target.
 */
package com.talterex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge laid over a target view. A count of 0 hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // Right-top gravity puts the badge in the target's top-right corner by default. The casts
        // in setBadgeGravity and setBadgeMargin rely on these being FrameLayout params.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // Padding is horizontal only, so longer counts widen the pill while a single digit stays
        // near the 16 dp minimum square.
        int padding = dip(5);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dip(16));
        setMinHeight(dip(16));
        GradientDrawable background = new GradientDrawable();
        // A radius of half the 16 dp minimum height makes a one-digit badge a circle.
        background.setCornerRadius(dip(8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, so 8
     * px.
     */
    private int dip(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Puts the badge over target. Unless target already sits in a FrameLayout, a FrameLayout
     * takes target's place in its parent and holds target and the badge.
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move to a new target, since adding a view that already
        // has a parent throws.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target, or one not yet inside a ViewGroup, has nothing to wrap, so the badge
        // stays detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The new container takes the target's index and layout params, so the parent lays it out
        // where the target was. The target then fills the container.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Margins in dp.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        setLayoutParams(params);
    }
}
