/*
 * Stand-in for the wheel widget library (com.wheel.widget), written for this app.
 */
package com.wheel.widget.views;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
