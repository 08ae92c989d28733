/*
 * Stand-in for the wheel widget library (com.wheel.widget), written for this app.
 */
package com.wheel.widget.views;

public interface OnWheelChangedListener {
    /** Called when the wheel's current item changes from oldValue to newValue. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
