/*
 * Counts an integer up or down once per second on a java.util.Timer background thread and reports
 * each new value to a TimerCallBack until the end value is reached. The start field is changed in
 * place on every tick, and stopTimer cancels the timer at the end or whenever the owner calls it.
 */
package com.talterex.utils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

    private Timer timer = null;
    private int start;
    private int end;
    private TimerCallBack timerCallBack;
    /**
     * 0 counts down and 1 counts up; any other value makes each tick do nothing. The
     * three-argument constructor leaves it at 0.
     */
    private int order = 0;//0倒序，1正序

    public TimerUtil(int start, int end, int order, TimerCallBack timerCallBack) {
        this.start = start;
        this.end = end;
        this.timerCallBack = timerCallBack;
        this.order = order;
    }

    public TimerUtil(int start, int end, TimerCallBack timerCallBack) {
        this.start = start;
        this.end = end;
        this.timerCallBack = timerCallBack;
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The value changes before the check: start = 60, end = 0 reports 59, 58 and so on
                // with hasNext true, then 0 with hasNext false, and cancels.
                if (order == 0) {
                    start--;
                    if (start <= end) {
                        timerCallBack.timerCallBack(start, false);
                        stopTimer();
                    } else {
                        timerCallBack.timerCallBack(start, true);
                    }
                } else if (order == 1) {
                    start++;
                    if (start >= end) {
                        timerCallBack.timerCallBack(start, false);
                        stopTimer();
                    } else {
                        timerCallBack.timerCallBack(start, true);
                    }
                }
            }
        }, 0, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface TimerCallBack {
        void timerCallBack(int time, boolean hasNext);
    }

}
