/*
 * Second page of the online shop registration: it collects four contact fields and submits them in
 * one call. When the register reply arrives it opens the third page.
 */
package com.talterex.mall.online.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;

public class OnlineInfo2Activity extends BaseActivity {
    private Button confirm;
    private EditText branch_user;
    private EditText branch_job;
    private EditText branch_tel;
    private EditText branch_email;

    @Override
    public void initArgument() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_info_2);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "品牌信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        confirm = (Button) findViewById(R.id.confirm);
        // The listener is attached before the fields are looked up; this works because it only
        // reads them on a click, after initView has assigned them.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the empty check stops the submit, so all four fields must be
                // filled.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), branch_user, branch_job, branch_tel,
                        branch_email)) {
                    return;
                }
                web.onlineShopRegister2(TextHelper.getValue(branch_user), TextHelper
                        .getValue(branch_job), TextHelper.getValue(branch_tel), TextHelper.getValue(branch_email));
            }
        });
        branch_user = (EditText) findViewById(R.id.branch_user);
        branch_job = (EditText) findViewById(R.id.branch_job);
        branch_tel = (EditText) findViewById(R.id.branch_tel);
        branch_email = (EditText) findViewById(R.id.branch_email);
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle result) {
        super.httpRequestSuccess(result);
        try {
            // Both pages match on the same register URL, but each page's own handler reacts only
            // to its own request, so here the flow moves on to page three.
            if (result.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-register_shop")) {
                StartActivityHelper.startOnlineInfo3Activity(ContextHelper.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
