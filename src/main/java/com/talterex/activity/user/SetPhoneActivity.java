/*
 * Lets the user enter a new phone number and confirm it with an SMS code that is checked on the
 * device. Sending a code stores the number in smsPhone, and the success reply stores the returned
 * "json" string in smsCode. Submit accepts only when both the typed code and the typed number
 * match those stored values. It then returns the number to the caller as the "phone" extra with
 * RESULT_OK.
 */
package com.talterex.activity.user;

import android.content.Intent;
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

public class SetPhoneActivity extends BaseActivity {
    private EditText code;
    private EditText username;
    private Button submit;
    private TextView sms_code;
    private SMSCodeUtil sUtil;
    private String smsCode="";
    /**
     * The number the last code was requested for. It stays null until the send label is used, so
     * every submit fails the match until then.
     */
    private String smsPhone;

    @Override
    public void initArgument() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);

    }





    @Override
    public void initTitleBar() {

        showCommonTitle(true, "修改手机号",false, true, BaseAF.TitleBarType.MainBackground);
    }




    @Override
    public void initView() {
        sms_code = (TextView) findViewById(R.id.sms_code);
        sUtil = new SMSCodeUtil(sms_code, "change_phone_number", AppConfig.REGET_SMS_CODE_TIME);
        sUtil.restartTimer();
        sms_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username)) {

                } else {
                    smsPhone = TextHelper.getValue(username);
                    web.sendSmsCode(smsPhone);
                    // Here the countdown starts as soon as the request is sent, without waiting
                    // for the reply.
                    sUtil.startTimer();
                }
            }
        });

        username = (EditText) findViewById(R.id.username);
        code = (EditText) findViewById(R.id.code);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username, code)) {

                } else {
                    // The entered code is compared with the one returned by the server, for the number it was sent to
                    if (TextHelper.getValue(code).equals(smsCode) && TextHelper.getValue(username).equals(smsPhone)) {
                        Intent intent = new Intent();
                        // The caller reads the confirmed number from the "phone" extra of the
                        // RESULT_OK result.
                        intent.putExtra("phone",TextHelper.getValue(username));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastHelper.makeText(ContextHelper.getContext(), "验证码不正确");
                    }
                }
            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    public void httpRequestSuccess(Bundle args) {
        super.httpRequestSuccess(args);
        if (args.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Login-register_msg_code")){
            ToastHelper.makeText(ContextHelper.getContext(),"获取成功");
            // The whole "json" string of the reply is taken as the code, so the match on submit is
            // exact and case-sensitive.
            smsCode = args.getString("json");

        }
    }


    @Override
    protected void onDestroy() {
        // The countdown is stopped before the activity is torn down.
        sUtil.stopTimer();
        super.onDestroy();
    }
}
