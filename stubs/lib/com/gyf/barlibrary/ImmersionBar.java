/*
 * Stand-in for the status bar library (com.gyf.barlibrary), written for this app. init() tints
 * the activity's status bar where the platform allows it (API 21+): the bar colour is black at
 * the given alpha, and dark icons are asked for on API 23+; where dark icons are not available
 * the bar is darkened by the given amount instead. On older platforms it does nothing.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private float statusBarAlpha;
    private boolean darkFont;
    private float darkenAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.darkenAlpha = statusAlpha;
        return this;
    }

    /** Flyme's own font colour setting has no counterpart here. */
    public ImmersionBar flymeOSStatusBarFontColor(int statusBarFontColor) {
        return this;
    }

    public ImmersionBar statusBarAlpha(float statusBarAlpha) {
        this.statusBarAlpha = statusBarAlpha;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float alpha = statusBarAlpha;
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                alpha = Math.max(alpha, darkenAlpha);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
    }

    /** Nothing is held past init(), so there is nothing to release. */
    public void destroy() {
    }
}
