package com.talterex.popupwindow;

import android.view.Gravity;

public class PopupWindowHelper {

    /**
     * Which edge of the screen a popup is shown at.
     */
    public enum Direction {
        BOTTOM(Gravity.BOTTOM);

        final int gravity;

        Direction(int gravity) {
            this.gravity = gravity;
        }
    }
}
