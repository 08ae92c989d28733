/*
 * Signs the user in with username and password, sending the device MAC address along. The title
 * bar has back and a register link that opens registration and closes this screen. Any successful
 * response is parsed as LoginInfoBean, stored under the "login" key, and closes the activity.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.TitleBar;

public class LoginActivity extends BaseActivity {

    String mac;
    private TextView forget_password;
    private EditText password;
    private EditText username;
    private Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initTitleBar() {
        titleBarHelper.isShowTitleBar(true, getResources().getColor(R.color.white));
        titleBarHelper.setLeftBackButtonShowAndAddClick(R.mipmap.back_black, v -> {
            finish();
        });
        TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("注册");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.main_color));
        titleBar.setOnRightTextViewClickListener(v -> {
            StartActivityHelper.startRegisterActivity(ContextHelper.getContext());
            finish();
        });
    }

    @Override
    public void initArgument() {
        mac = getIntent().getStringExtra("mac");
    }

    @Override
    public void initView() {
        forget_password = (TextView) findViewById(R.id.forget_password);
        forget_password.setOnClickListener(v -> {
            StartActivityHelper.startForgetPasswordActivity(ContextHelper.getContext());
        });
        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(v -> {
            // Stops if either field is empty.
            if (TextHelper.checkValueEmpty(ContextHelper.getContext(), username, password))
                return;
            // The MAC address is looked up at click time from the network and logged before
            // sending.
            String macAddressFromIp = UIUtils.getMacAddressFromIp(LoginActivity.this);
            Log.d("aaa", "onClick: "+  macAddressFromIp);
            web.login(TextHelper.getValue(username), TextHelper.getValue(password),macAddressFromIp);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // No url check is done: every success callback here is treated as the login response.
        LoginInfoBean loginInfoBean = JsonDataParser.parserObject(bundle, LoginInfoBean.class);
        DataPersistenceHelper.set("login", loginInfoBean);
        finish();
    }
}
