/*
 * Reads url and title from the starting intent and shows the title in the common title bar. It
 * then loads the page into the WebView.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;

/**
 * Shows the page at the "url" extra in a WebView, titled by the "title" extra. Links open in the
 * same view.
 */
public class WebActivity extends BaseActivity {

    private String url;
    private String title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_data);
    }

    @Override
    public void initArgument() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, title, false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript is on for every page this view loads, including pages reached by links.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // With no url extra, nothing is loaded and the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
