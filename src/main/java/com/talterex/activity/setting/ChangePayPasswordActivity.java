/*
 * Sets the payment password after SMS verification. The user enters a username and asks for a
 * code, which sends the SMS request and starts the SMSCodeUtil countdown on the sms_code text
 * view. The user then submits the username, the code and the password twice. httpRequestSuccess
 * tells the two replies apart by URL suffix: the password reply closes the screen, while the SMS
 * reply only shows a toast. onDestroy stops the countdown.
 */
package com.talterex.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.common.AppConfig;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.SMSCodeUtil;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

public class ChangePayPasswordActivity extends BaseActivity {

    private EditText username, code, password1, password2;
    private Button confirm;
    private SMSCodeUtil sUtil;
    private TextView sms_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_password);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "", false, true, BaseAF.TitleBarType.WhiteBackground);
    }

    @Override
    public void initView() {

        sms_code = (TextView) findViewById(R.id.sms_code);
        sUtil = new SMSCodeUtil(sms_code, "changePayPassword", AppConfig.REGET_SMS_CODE_TIME);
        sUtil.restartTimer();

        sms_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkValueEmpty flags the username field, no code is requested and the
                // countdown is not started.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username)) {
                    return;
                }
                web.sendSmsCode(TextHelper.getValue(username));
                // The countdown starts as soon as the request is issued, without waiting for the
                // reply.
                sUtil.startTimer();
            }
        });

        password1 = (EditText) findViewById(R.id.password1);
        password2 = (EditText) findViewById(R.id.password2);
        username = (EditText) findViewById(R.id.username);
        code = (EditText) findViewById(R.id.code);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields go through one check. If any of them is flagged, the submit
                // stops before the password comparison.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username, code, password1, password2)) {
                    return;
                }

                // On a mismatch only a toast is shown. On a match, both password entries are sent
                // along with the code, so the confirmation reaches the server too.
                if (!TextHelper.getValue(password2).equals(TextHelper.getValue(password1))) {
                    ToastHelper.makeText(ContextHelper.getContext(), "两次密码不一致");
                    return;
                } else {
                    web.changePayPassword(TextHelper.getValue(username), TextHelper.getValue(password1)
                            , TextHelper.getValue(password2), TextHelper.getValue(code));
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-edit_paywd")) {
            ToastHelper.makeText(ContextHelper.getContext(), "设置成功");
            finish();
        } else if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-register_msg_code")) {
            ToastHelper.makeText(ContextHelper.getContext(), "获取成功");
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the countdown does not keep driving sms_code after the
        // screen is gone.
        sUtil.stopTimer();
        super.onDestroy();
    }
}
