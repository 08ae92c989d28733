/*
 * Collects the final registration step, bank collection details, using the views and bank choice
 * inherited from BaseReceivablesActivity. It replaces the confirm button's listener with one that
 * checks six text fields in order and then requires a bank choice before submitting. When the
 * register-shop reply arrives, it opens the result screen, shows a pending-review toast and calls
 * finishActivity(5).
 */
package com.talterex.mall.offline.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talterex.base.BaseAF;
import com.talterex.mall.BaseReceivablesActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

/**
 * 收款信息
 */
public class OfflineInfo3Activity extends BaseReceivablesActivity {
    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "收款信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    /**
     * 提交
     */
    @Override
    public void initView() {
        // The base initView runs first because confirm and the text fields used below are
        // inherited, and the listener is attached right after.
        super.initView();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raw text is read only for the emptiness checks, while the submission reads the
                // same views again through TextHelper.getValue.
                String card_user = OfflineInfo3Activity.this.card_user.getText().toString();
                String account = OfflineInfo3Activity.this.card_num.getText().toString();
                String bank_name = open_bank.getText().toString();
                String link_man = user_name.getText().toString();
                String idnumber_kyc = id_card.getText().toString();
                String mobile = user_tel.getText().toString();
                // TextUtils.isEmpty is true for null or a zero-length string; the checks stop at
                // the first empty field.
                if (TextUtils.isEmpty(card_user)) {
                    Toast.makeText(OfflineInfo3Activity.this, "请填写持卡人", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(OfflineInfo3Activity.this, "银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(bank_name)) {
                    Toast.makeText(OfflineInfo3Activity.this, "开户银行", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(link_man)) {
                    Toast.makeText(OfflineInfo3Activity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(idnumber_kyc)) {
                    Toast.makeText(OfflineInfo3Activity.this, "请填写身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(OfflineInfo3Activity.this, "请填写电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The inherited textChoiceBean is the chosen bank; it stays null until one is
                // chosen, and its id and name are sent with the six fields.
                if (textChoiceBean != null) {
                    web.offlineShopRegister3(
                            TextHelper.getValue(OfflineInfo3Activity.this.card_user),
                            TextHelper.getValue(OfflineInfo3Activity.this.card_num),
                            TextHelper.getValue(OfflineInfo3Activity.this.open_bank),
                            TextHelper.getValue(OfflineInfo3Activity.this.user_name),
                            TextHelper.getValue(OfflineInfo3Activity.this.id_card),
                            TextHelper.getValue(OfflineInfo3Activity.this.user_tel),
                            textChoiceBean.id, textChoiceBean.name);
                } else {
                    ToastHelper.makeText(ContextHelper.getContext(), "请先选择银行卡");
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void httpRequestSuccess(Bundle info) {
        super.httpRequestSuccess(info);
        try {
            String url = info.getString("url");
            if (url.equals("http://api.example/api.php?cmd=UserApi/OffShop-register_shop")) {
                // On success the result screen opens before the toast. finishActivity(5) is
                // Activity's call that ends an activity this one started for result with request
                // code 5, and it does not finish this activity.
                UIUtils.startAct(this, OfflineInfoResultActivity.class);
                ToastHelper.makeText(ContextHelper.getContext(), "注册成功,等待审核");
                finishActivity(5);
            }
        } catch (Exception e) {
            // Any exception while reading the reply is printed, and no navigation happens.
            e.printStackTrace();
        }
    }
}
