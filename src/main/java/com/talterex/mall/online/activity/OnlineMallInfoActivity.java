/*
 * Reuses the base shop-info form with its own title, and hides the two video rows for this shop
 * type.
 */
package com.talterex.mall.online.activity;

import android.view.View;

import com.talterex.base.BaseAF;
import com.talterex.mall.BaseMallInfoActivity;

public class OnlineMallInfoActivity extends BaseMallInfoActivity {
    @Override
    public void initTitleBar() {
        showCommonTitle(true, "店铺基本信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        super.initView();
        layout_video_click.setVisibility(View.GONE);
        layout_video_show.setVisibility(View.GONE);
    }
}
