/*
 * Collects a recipient's name, address and phone number and submits them with web.recycleCode.
 * ButterKnife binds the address, phone and submit views in onCreate, while initView looks up the
 * name field and opens the keyboard on it. A success response for the addFeedCode URL shows a
 * toast and closes the screen.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.UIUtils;

public class RecycleCodeActivity extends BaseActivity {

    @BindView(R.id.ed_add)
    EditText edAdd;
    EditText edName;
    @BindView(R.id.ed_tel)
    EditText edTel;
    @BindView(R.id.tv_commit)
    TextView tvCommit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyle_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Responses for other URLs are ignored, and exceptions are only printed, so the screen stays
     * open unless the submit URL matches.
     */
    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/SecurityKey-addFeedCode")) {
                Toast.makeText(RecycleCodeActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "信息录入", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        edName = findViewById(R.id.ed_name);
        //打开软键盘
        UIUtils.showSoftInputFromWindow(RecycleCodeActivity.this, edName);
    }

    /**
     * The fields are checked in order name, address, phone; the first empty one shows its toast
     * and stops the submit, so at most one message appears per tap.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        String name = edName.getText().toString();
        String add = edAdd.getText().toString();
        String tel = edTel.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(RecycleCodeActivity.this,"收件人姓名不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(add)) {
            Toast.makeText(RecycleCodeActivity.this,"收件人地址不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(RecycleCodeActivity.this,"收件人联系方式不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // The screen closes only when the response arrives in httpRequestSuccess, not here.
        web.recycleCode(name, add, tel);
    }
}
