package com.talterex.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.Protocol;
import com.talterex.utils.JsonDataParser;

/**
 * Shows an HTML page from the API in a WebView, titled by the "title" extra. Opened itself with
 * the int extra "type", it shows that protocol (Func-get_protocol). Subclasses show other pages:
 * they ask for it in loadData, take the reply in JsonDataParser and hand the HTML to
 * webLoadData; a subclass layout (getLayoutId) holds a WebView with id webview too. The
 * opening extras are saved with the instance state, from which the subclasses restore theirs.
 */
public class WebDataActivity extends BaseActivity {

    private int type;
    private String title = "";
    private WebView webView;

    protected int getLayoutId() {
        return R.layout.activity_web_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
    }

    @Override
    public void initArgument() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            title = extras.getString("title", "");
        }
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, title, false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void initData() {
        loadData();
    }

    public void loadData() {
        web.webProtocol(type);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            JsonDataParser(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void JsonDataParser(Bundle bundle) {
        if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-get_protocol")) {
            Protocol protocol = JsonDataParser.parserObject(bundle.getString("json"), Protocol.class);
            webLoadData(protocol.getProtocol_cont());
        }
    }

    public void webLoadData(String data) {
        // The viewport fixes the width to the device and turns off user zoom.
        String head = "<html><header>" + "<meta name=\"viewport\" content=\"width=device-width, "
                + "initial-scale=1.0, " + "maximum-scale=1.0, " + "user-scalable=no\"" + "></header>";
        String html = head + "<body>" + data + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
