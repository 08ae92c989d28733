/*
 * Builds a mall dashboard. initView looks up the shortcut rows, counters and a contact hint, and
 * registers the activity as click listener for every shortcut row. onClick in this class acts only
 * on the bank and complaint rows, opening the bank card screen or the complaint screen; other rows
 * fall through to default and do nothing here. Subclasses supply getUserType, which is passed to
 * the complaint screen.
 */
package com.talterex.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

/**
 * 用户商城/商户商城
 *
 */
public abstract class BaseMallActivity extends BaseActivity implements View.OnClickListener {
    protected LinearLayout layout_mall_manage;
    protected LinearLayout layout_mall_qrcode;
    protected LinearLayout layout_money_record;
    protected LinearLayout layout_f_record;
    protected LinearLayout layout_new_goods;
    protected LinearLayout layout_looks;
    protected LinearLayout layout_goods_manage;
    protected LinearLayout layout_order_manage;
    protected LinearLayout layout_comment_manage;
    protected LinearLayout layout_complaint_manage;
    protected LinearLayout layout_info_manage;
    protected LinearLayout layout_bank_manage;
    protected ImageView avatar;
    /**
     * Counter and label views looked up in initView; this class itself never writes to them.
     */
    protected TextView name, visit, money, money_today, f_coin, f_coin_today, visit_text;
    protected TextView new_goods, looks, comment_manage;
    /*
     * 提示信息
     */
    protected TextView hint_none_fufen;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_mall);
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Every shortcut row is looked up and given this activity as listener, so each of them
        // reaches onClick. These lookups depend on setContentView in onCreate having run first,
        // otherwise findViewById returns null.
        layout_mall_manage = (LinearLayout) findViewById(R.id.layout_mall_manage);
        layout_mall_manage.setOnClickListener(this);
        layout_mall_qrcode = (LinearLayout) findViewById(R.id.layout_mall_qrcode);
        layout_mall_qrcode.setOnClickListener(this);
        layout_money_record = (LinearLayout) findViewById(R.id.layout_money_record);
        layout_money_record.setOnClickListener(this);
        layout_f_record = (LinearLayout) findViewById(R.id.layout_f_record);
        layout_f_record.setOnClickListener(this);
        layout_new_goods = (LinearLayout) findViewById(R.id.layout_new_goods);
        layout_new_goods.setOnClickListener(this);
        layout_looks = (LinearLayout) findViewById(R.id.layout_looks);
        layout_looks.setOnClickListener(this);
        layout_goods_manage = (LinearLayout) findViewById(R.id.layout_goods_manage);
        layout_goods_manage.setOnClickListener(this);
        layout_order_manage = (LinearLayout) findViewById(R.id.layout_order_manage);
        layout_order_manage.setOnClickListener(this);
        layout_comment_manage = (LinearLayout) findViewById(R.id.layout_comment_manage);
        layout_comment_manage.setOnClickListener(this);
        layout_complaint_manage = (LinearLayout) findViewById(R.id.layout_complaint_manage);
        layout_complaint_manage.setOnClickListener(this);
        layout_info_manage = (LinearLayout) findViewById(R.id.layout_info_manage);
        layout_info_manage.setOnClickListener(this);
        layout_bank_manage = (LinearLayout) findViewById(R.id.layout_bank_manage);
        layout_bank_manage.setOnClickListener(this);
        avatar = (ImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        visit = (TextView) findViewById(R.id.visit);
        money = (TextView) findViewById(R.id.money);
        f_coin = (TextView) findViewById(R.id.f_coin);
        money_today = (TextView) findViewById(R.id.money_today);
        f_coin_today = (TextView) findViewById(R.id.f_coin_today);
        visit_text = (TextView) findViewById(R.id.visit_text);
        new_goods = (TextView) findViewById(R.id.new_goods);
        looks = (TextView) findViewById(R.id.looks);
        comment_manage = (TextView) findViewById(R.id.comment_manage);
        hint_none_fufen = (TextView) findViewById(R.id.hint_none_fufen);
        // The text is built in two parts, prompt then number. The same number string is dialed
        // below, so both must change together.
        hint_none_fufen.setText("如果开通福分抵扣功能,请联系客服：");
        hint_none_fufen.append("0000-00000000");
        hint_none_fufen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The context comes from ContextHelper, not from this activity.
                CallPhoneHelper.callPhone(ContextHelper.getContext(), "0000-00000000");
            }
        });
    }

    @Override
    public void onClick(final View v) {
        // Dispatches by view id; only two of the twelve registered rows are handled.
        switch (v.getId()) {
            case R.id.layout_bank_manage:
                // Opens the bank card screen with an empty string as its extra argument.
                StartActivityHelper.startBankCardActivity(ContextHelper.getContext(), "");
                break;
            case R.id.layout_complaint_manage:
                // A fresh Bundle per click carries the subclass's user type under the key
                // userType.
                Bundle bundle = new Bundle();
                bundle.putInt("userType", getUserType());
                StartActivityHelper.startComplaintManageActivity(ContextHelper.getContext(), bundle);
                break;
            // Other ids, including the remaining ten rows, do nothing in this class.
            default:
                break;
        }
    }

    /**
     * Read again on each complaint-row click, so a subclass may return a value that changes over
     * time.
     */
    protected abstract int getUserType();
}
