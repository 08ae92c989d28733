/*
 * Registers an account from a username, an SMS code and a password, and opens the two agreement
 * pages on request. A tap on the send-code label only sends the request; the countdown starts when
 * the reply arrives, in either httpRequestSuccess or httpResultUnsuccess. A successful
 * registration stores the returned LoginInfoBean under "login" and then opens the
 * profile-completion screen. SMSCodeUtil owns the countdown on the code label and is stopped in
 * onDestroy.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.common.AppConfig;
import com.talterex.base.BaseActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.bean.ProtocolType;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.SMSCodeUtil;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

public class RegisterActivity extends BaseActivity {
    private EditText code;
    private EditText username;
    private EditText password;
    private Button register;
    private TextView sms_code;
    private SMSCodeUtil sUtil;
    private TextView user_agreement;

    @Override
    public void initArgument() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }





    @Override
    public void initTitleBar() {
        titleBarHelper.isShowTitleBar(true, getResources().getColor(R.color.white));
        titleBarHelper.setLeftBackButtonShowAndAddClick(R.mipmap.back_black, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RegisterActivity.this.finish();
            }
        });
    }




    @Override
    public void initView() {
        sms_code = (TextView) findViewById(R.id.sms_code);
        // The timer is restarted as soon as the view is built, before any code is requested; after
        // that, startTimer is called only from the HTTP callbacks.
        sUtil = new SMSCodeUtil(sms_code, "register", AppConfig.REGET_SMS_CODE_TIME);
        sUtil.restartTimer();
        sms_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the username field, which is looked up a few lines further
                // down. This works because a click can only happen after initView has returned.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username)) {

                } else {
                    web.sendSmsCode(TextHelper.getValue(username));
                }
            }
        });
        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        code = (EditText) findViewById(R.id.code);
        register = (Button) findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If checkValueEmpty reports an empty field, nothing is sent and any prompt is
                // left to TextHelper. Note that register takes its arguments as username,
                // password, code, which differs from the order of the check.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username, code, password)) {

                } else {
                    web.register(TextHelper.getValue(username), TextHelper
                            .getValue(password), TextHelper.getValue
                            (code));
                }
            }
        });

        user_agreement = (TextView) findViewById(R.id.user_agreement);
        user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startWebDataActivity(ContextHelper.getContext(), ProtocolType.REGISTER_AGREEMENT);
            }
        });
        findViewById(R.id.secret_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startWebDataActivity(ContextHelper.getContext(), ProtocolType.SECRET_AGREEMENT);
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void httpRequestSuccess(Bundle args) {
        super.httpRequestSuccess(args);
        // Routing uses endsWith with the full URL, so the reply URL must end with the whole
        // string, not just the command part.
        if (args.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-set_user")) {
            ToastHelper.makeText(ContextHelper.getContext(), "注册成功！");
            // The parsed login info is stored under "login" before the profile-completion screen
            // is started.
            DataPersistenceHelper.set("login", JsonDataParser.parserObject(args, LoginInfoBean.class));
            StartActivityHelper.startCompliteUserInfoActivity(this);
        } else if (args.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-register_msg_code")) {
            ToastHelper.makeText(ContextHelper.getContext(), "已发送短信验证码，请注意查收");
            // The countdown starts only once the server has confirmed the send, so a request that
            // never gets a reply leaves the label usable.
            sUtil.startTimer();
        }
    }

    @Override
    public void httpResultUnsuccess(Bundle args) {
        super.httpResultUnsuccess(args);
        // Only failures of the code request get past this guard; failures of the registration call
        // return here after the base handling.
        if (!args.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-register_msg_code")) {
            return;
        }
        // Code 307 starts the timer with an argument of 10 instead of the default length. Every
        // other failure starts the default timer, so the label counts down even when sending
        // failed.
        if (args.getInt("code") == 307) {
            Log.e("httpResultUnsuccess", args.toString());
            sUtil.startTimer(10);
        } else {
            sUtil.startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before super.onDestroy so that it stops updating the label once
        // the screen is gone.
        sUtil.stopTimer();
        super.onDestroy();
    }
}
