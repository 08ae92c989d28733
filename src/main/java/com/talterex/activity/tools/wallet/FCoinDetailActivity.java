/*
 * Shows the points-detail layout under the title "明细详情"; the argument, view and data hooks are
 * empty, so the screen loads no data of its own.
 */
package com.talterex.activity.tools.wallet;

import android.os.Bundle;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;

//福分明细
public class FCoinDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set; no view binding or data request follows.
        setContentView(R.layout.activity_f_coin_detail);


    }



    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "明细详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initData() {

    }
}
