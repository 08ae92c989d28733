package com.talterex.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The video player of the video list. The player builds its full-screen copy through the
 * (Context) constructor.
 */
public class CustomerVideoPlayer extends JZVideoPlayerStandard {

    public CustomerVideoPlayer(Context context) {
        super(context);
    }

    public CustomerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
