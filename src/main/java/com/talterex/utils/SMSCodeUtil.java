/*
 * Runs a resend countdown on a TextView and stores it under tag-suffixed keys so that a new
 * instance can resume it. Each tick saves the remaining seconds and the current time. The
 * constructor reads both back to work out what is left, and restartTimer resumes from that value.
 * The handler disables the view while counting and re-enables it at zero.
 */
package com.talterex.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class SMSCodeUtil {

    private static final String NOW_KEY = "now_time";
    private static final String LEAVE_KEY = "leave_time";

    private TextView view;
    private int time, past_time, leave_time;
    private TimerUtil tUtil;

    private String tag;

    @SuppressLint("HandlerLeak")
    private Handler SMSCodeUtilHandler = new Handler(){

        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                view.setText("重新发送");
                view.setEnabled(true);
            }else{
                view.setText("重新发送(" + msg.what + "s)");
            }

        }

    };

    public SMSCodeUtil(TextView tView, String tg, int timel){

        this.tag = tg;
        // Gets the seconds elapsed since the last stored tick, clamped at 0. Example: 40 s left,
        // saved 15 s ago, gives leave_time 25. With nothing stored the timestamp defaults to 0, so
        // the elapsed time is huge, leave_time goes negative and restartTimer does nothing.
        past_time = Integer.parseInt((System.currentTimeMillis() - ((long)SharedPreferencesHelper.get(NOW_KEY + tag, 0l))) / 1000 + "");
        past_time = past_time < 0 ? 0 : past_time;
        leave_time = (int)SharedPreferencesHelper.get(LEAVE_KEY + tag, 0) - past_time;
        System.out.println("past_time=" + past_time);
        System.out.println("leave_time=" + leave_time);

        this.view = tView;
        this.time = timel;
    }

    /**
     * An existing timer is stopped and dropped first, then the method calls itself once to create
     * a fresh one, so only one timer drives the view.
     */
    private void setTimeStart(int timel){
        if(tUtil == null){
            tUtil = new TimerUtil(timel, 0, new TimerUtil.TimerCallBack() {

                @Override
                public void timerCallBack(int vTime, boolean loops) {
                    System.out.println(vTime);
                    if(loops){
                        SMSCodeUtilHandler.sendEmptyMessage(vTime);
                    }else{
                        SMSCodeUtilHandler.sendEmptyMessage(0);
                    }
                    SharedPreferencesHelper.put(LEAVE_KEY + tag, vTime);
                    SharedPreferencesHelper.put(NOW_KEY + tag, System.currentTimeMillis());
                }

            });
            tUtil.startTimer();
        }else{
            tUtil.stopTimer();
            tUtil = null;
            setTimeStart(timel);
        }
    }

    public void restartTimer(){
        if(leave_time > 0){
            // When the computed value exceeds the configured length, the raw stored remaining
            // seconds are used instead.
            if(leave_time > time){
                leave_time = (int)SharedPreferencesHelper.get(LEAVE_KEY + tag, 0);
            }
            view.setEnabled(false);
            setTimeStart(leave_time);
        }
    }

    public void startTimer(){
        startTimer(this.time);
    }

    public void startTimer(int timel){
        view.setEnabled(false);
        setTimeStart(timel);
    }

    public void stopTimer(){
        if(tUtil != null)
            tUtil.stopTimer();
    }
}
