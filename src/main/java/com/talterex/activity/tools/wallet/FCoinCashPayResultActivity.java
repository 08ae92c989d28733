/*
 * Shows the withdrawal-progress layout under the title "提现进度". Only the offshop push_cash reply is
 * acted on: it shows "提交成功" and closes the screen. The argument, view and data hooks do nothing.
 */
package com.talterex.activity.tools.wallet;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ToastHelper;

public class FCoinCashPayResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash_coin_progress);
        ButterKnife.bind(this);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "提现进度", false, true, BaseAF.TitleBarType.MainBackground);
    }

    private void setView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Replies are matched by their exact URL; any other URL is ignored.
        if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-push_cash"))

        {
            ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
            finish();
        }

    }
}
