/*
 * Lets a signed-in user change the login password. The confirm button checks that the old password
 * is filled and that the two new-password fields match, then passes all three values to the
 * inherited web object. Its reply reaches httpRequestSuccess, which shows a success toast and
 * closes the screen. A text link starts the forgot-password flow instead.
 */
package com.talterex.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

public class ChangePasswordActivity extends BaseActivity {

    private EditText old_password, new_password1, new_password2;
    private Button confirm;
    private TextView forget_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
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
        forget_password = (TextView) findViewById(R.id.forget_password);
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the forgot-password screen from the application context and does not
                // finish this one, so back returns here.
                StartActivityHelper.startForgetPasswordActivity(ContextHelper.getContext());
            }
        });
        old_password = (EditText) findViewById(R.id.old_password);
        new_password1 = (EditText) findViewById(R.id.new_password1);
        new_password2 = (EditText) findViewById(R.id.new_password2);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old_password_string = old_password.getText().toString();
                String new_password1_string = new_password1.getText().toString();

                // Only emptiness is checked for the old password and the first new password. An
                // empty second field then fails the equality test below, so it needs no check of
                // its own.
                if (TextUtils.isEmpty(old_password_string)){
                    Toast.makeText(ChangePasswordActivity.this, "请输入旧密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(new_password1_string)){
                    Toast.makeText(ChangePasswordActivity.this, "请输入6-20位密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both fields are read through TextHelper.getValue. For example, "abc123" against
                // "abc124" shows the mismatch toast, and no request is sent.
                if (!TextHelper.getValue(new_password1).equals(TextHelper.getValue(new_password2))) {
                    ToastHelper.makeText(ContextHelper.getContext(), "两次密码不相等");
                    return;
                } else {
                    web.changePassword(TextHelper.getValue(old_password), TextHelper.getValue(new_password1), TextHelper.getValue(new_password2));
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
        // Replies to every request made through the base class arrive here. The URL suffix is
        // matched so that only the password-edit reply closes the screen.
        if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/User-edit_pwd2")) {
            ToastHelper.makeText(ContextHelper.getContext(), "修改成功！");
            finish();
        }
    }
}
