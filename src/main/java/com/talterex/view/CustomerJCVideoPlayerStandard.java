/*
 * Video player view that keeps JCVideoPlayer's behaviour and only supplies its own layout resource
 * through getLayoutId.
 */
package com.talterex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talterex.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 自定义标准布局样式
 */

public class CustomerJCVideoPlayerStandard extends JCVideoPlayer{
    public CustomerJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public CustomerJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_shequ_item;
    }

}
