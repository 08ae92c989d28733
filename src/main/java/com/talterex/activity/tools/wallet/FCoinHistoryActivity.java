/*
 * Shows an offline shop's withdrawal records in a RecyclerView. onCreate binds the views with
 * ButterKnife, then sends either the coin or the cash withdrawal request depending on type.
 * httpRequestSuccess handles both responses the same way: it parses the records and attaches a new
 * adapter, or shows a toast when there are none. type holds the int extra from initArgument as a
 * string.
 */
package com.talterex.activity.tools.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterex.R;
import com.talterex.adapter.WithdrawRecordAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.WithdrawRecordBean;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FCoinHistoryActivity extends BaseActivity {


    @BindView(R.id.rl_history)
    RecyclerView rlHistory;


    /**
     * Decimal string of the int extra, for example 1 becomes "1"; it is compared in onCreate and
     * passed to each adapter.
     */
    String type;

    private List<WithdrawRecordBean> withdrawRecordBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash_coin_record);
        // Must run before rlHistory is used on the next line, which would otherwise be null.
        ButterKnife.bind(this);
        withdrawRecordBeans = new ArrayList<>();
        rlHistory.setLayoutManager(new LinearLayoutManager(this));
        // Only "1" picks the coin record request; "0", another number or a still-null type falls
        // through to the cash record request.
        if ("1".equals(type)) {
            web.offshop_fb_withdraw_record();
        } else {
            web.offshop_cash_withdraw_record();
        }

    }


    @Override
    public void initView() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "提现记录", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initData() {
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Either endpoint takes the same path; only the request that was sent decides which
        // records arrive.
        if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-fb_withdraw")) {
            if (!UIUtils.isListEmpty(withdrawRecordBeans)) {
                withdrawRecordBeans.clear();
            }
            // Reassigns the field to the parsed list, so the clear above only empties the old list
            // object.
            withdrawRecordBeans = JsonDataParser.parserList(bundle, WithdrawRecordBean.class);
            if (UIUtils.isListEmpty(withdrawRecordBeans)) {
                // On an empty result the previously attached adapter, if any, stays on screen.
                Toast.makeText(FCoinHistoryActivity.this, "暂无提现记录", Toast.LENGTH_SHORT).show();
            } else {
                WithdrawRecordAdapter withdrawRecordAdapter = new WithdrawRecordAdapter(this, withdrawRecordBeans, R.layout.record_cash_item, type);
                rlHistory.setAdapter(withdrawRecordAdapter);
            }

        } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-cash_withdraw")) {
            if (!UIUtils.isListEmpty(withdrawRecordBeans)) {
                withdrawRecordBeans.clear();
            }
            withdrawRecordBeans = JsonDataParser.parserList(bundle, WithdrawRecordBean.class);
            if (UIUtils.isListEmpty(withdrawRecordBeans)) {
                Toast.makeText(FCoinHistoryActivity.this, "暂无提现记录", Toast.LENGTH_SHORT).show();
            } else {
                WithdrawRecordAdapter withdrawRecordAdapter = new WithdrawRecordAdapter(this, withdrawRecordBeans, R.layout.record_cash_item, type);
                rlHistory.setAdapter(withdrawRecordAdapter);
            }

        }

    }

    @Override
    public void initArgument() {
        // Appending "" turns the int into a string; a missing extra gives "0", which selects cash
        // records.
        type = getIntent().getIntExtra("type", 0) + "";
    }
}
