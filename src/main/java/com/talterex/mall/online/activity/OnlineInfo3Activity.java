/*
 * Final registration page for payment details: it reuses BaseReceivablesActivity's views and its
 * bank choice (textChoiceBean), and only adds the submit logic. On the register reply it shows a
 * toast and calls finishActivity with code 3.
 */
package com.talterex.mall.online.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talterex.base.BaseAF;
import com.talterex.mall.BaseReceivablesActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

public class OnlineInfo3Activity extends BaseReceivablesActivity {

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "收款信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        // The base initView must run first so that confirm and the input fields exist before the
        // listener is attached.
        super.initView();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three identity fields go through the empty check; the card fields are
                // sent exactly as they were typed.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), user_name, id_card, user_tel)) {
                    return;
                }
                TextUtils.isEmpty(user_name.getText().toString());
                // A bank must be chosen through the base class; without one nothing is sent and a
                // toast asks the user to choose one.
                if (textChoiceBean != null) {
                    web.onlineShopRegister3(TextHelper.getValue(card_user), TextHelper.getValue(card_num),
                            TextHelper.getValue(open_bank), TextHelper.getValue(user_name), TextHelper.getValue
                                    (id_card), TextHelper.getValue(user_tel), textChoiceBean.id, textChoiceBean.name);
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
    public void initArgument() {

    }

    @Override
    public void httpRequestSuccess(Bundle result) {
        super.httpRequestSuccess(result);
        try {
            // The register reply on this page marks the end of the flow, so a success toast is
            // shown here.
            if (result.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-register_shop")) {
                ToastHelper.makeText(ContextHelper.getContext(), "注册成功");
                finishActivity(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
