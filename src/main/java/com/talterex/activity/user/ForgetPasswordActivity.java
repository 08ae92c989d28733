/*
 * Resets a forgotten password by phone: the user asks for an SMS code, then submits phone, code
 * and new password. An SMSCodeUtil tied to the code button and the "forgetPassword" key runs the
 * resend countdown. It is restarted when the view is built, started after each send, and stopped
 * in onDestroy. A successful reset closes the screen.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.common.AppConfig;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.SMSCodeUtil;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

public class ForgetPasswordActivity extends BaseActivity {

    private TextView sms_code;
    private EditText username;
    private EditText password;
    private EditText code;
    private Button confirm;
    private SMSCodeUtil sUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void initTitleBar() {
        titleBarHelper.isShowTitleBar(true, getResources().getColor(R.color.white));
        titleBarHelper.setLeftBackButtonShowAndAddClick(R.mipmap.back_black, v -> {
            finish();
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        sms_code = (TextView) findViewById(R.id.sms_code);
        sUtil = new SMSCodeUtil(sms_code, "forgetPassword", AppConfig.REGET_SMS_CODE_TIME);
        // Called once at setup, before any send, so the button reflects the countdown under this
        // key.
        sUtil.restartTimer();
        sms_code.setOnClickListener(v -> {

            // Empty fields are checked before the number format. The countdown starts as soon as
            // the request is sent, not when it succeeds.
            if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username)) return;
            if (UIUtils.isMobileNO(TextHelper.getValue(username))) {
                web.sendSmsCode(TextHelper.getValue(username));
                sUtil.startTimer();
            } else {
                Toast.makeText(ForgetPasswordActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        });
        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        code = (EditText) findViewById(R.id.code);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            // The number format is checked first, so an empty phone field gets the wrong-number
            // toast rather than the empty-field one.
            if (UIUtils.isMobileNO(TextHelper.getValue(username))) {
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username, code, password))
                    return;
                web.forgetPassword(TextHelper.getValue(username), TextHelper.getValue(password), TextHelper.getValue(code));
            } else {
                Toast.makeText(ForgetPasswordActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Both responses are matched by url suffix: a password-edit success closes the screen, a
        // code-send success only shows a toast.
        if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-edit_pwd")) {
            ToastHelper.makeText(ContextHelper.getContext(), "修改成功");
            finish();
        } else if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-register_msg_code")) {
            ToastHelper.makeText(ContextHelper.getContext(), "获取成功");
        }


    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the activity is torn down.
        sUtil.stopTimer();
        super.onDestroy();
    }
}
