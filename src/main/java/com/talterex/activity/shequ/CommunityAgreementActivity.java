/*
 * Shows the community registration agreement and gates the next registration step on a checkbox.
 * onCreate binds the web view and checkbox and asks the web helper for the agreement text of the
 * community-registration protocol type. The confirm button opens CommunityRegisterActivity only
 * when the box is ticked, then closes this screen.
 */
package com.talterex.activity.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ProtocolType;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ToastHelper;

public class CommunityAgreementActivity extends BaseActivity {
    WebView webView;
    private Button confirm;
    private CheckBox checkBox;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_online_agreement);
        webView = (WebView) findViewById(R.id.webview);
        checkBox = (CheckBox) findViewById(R.id.agreement_check);
        // Requests the agreement for the community-registration protocol type, identified by the
        // type value from ProtocolType.
        web.webProtocol(ProtocolType.REGISTER_COMMUNITY_AGREEMENT.getType());
        checkBox.setText("我已阅读并同意邻里社区注册须知");
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"注册社区",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkIsCanClick()) {
                    return;
                }
                Intent intent = new Intent(ContextHelper.getContext(), CommunityRegisterActivity.class);
                startActivity(intent);
                // Closing the agreement screen means Back from the registration form skips past
                // it.
                finish();

            }
        });
    }


    /**
     * Returns true only when the box is ticked; otherwise it shows a toast and returns false, so
     * the click handler stops before navigating.
     */
    private boolean checkIsCanClick() {
        if (checkBox.isChecked()) {
            return true;
        } else {
            ToastHelper.makeText(this, "请阅读并勾选协议，否则无法进行操作");
            return false;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // The "url" entry of the result bundle identifies which request has completed.
        String action = bundle.getString("url");
        if(action.equals("http://api.example/api.php?cmd=UserApi/Func-get_protocol")) {
        }
    }
    /**
     * Wraps an HTML fragment in a minimal page whose viewport meta tag fixes the width to the
     * device and disables zooming.
     */
    private void webLoadData(String content){//转换为html格式
        String wHtml = "<html><header>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + "<style type=\"text/css\"> "
                + "</style>"
                + "</header><body>" + content + "</body></html>";
        // A null base URL and history URL are passed, and the content is declared as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, wHtml, "text/html",
                "utf-8", null);
    }

}
