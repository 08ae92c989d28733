/*
 * Shows, in a WebView, the web page passed in the launching intent's "url" extra, with JavaScript,
 * DOM storage and zoom enabled and caching turned off. Link taps never navigate inside the
 * WebView. myWebViewClient intercepts each one and, when the link's query carries a store_id,
 * opens the offline shop screen with that value. The back key walks the WebView history before
 * closing the screen, and onDestroy detaches and destroys the WebView. initData records whether a
 * given package is installed on the device.
 */
package com.talterex.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.event.messDataEvent;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 外部链接
 */

public class AdvisteOutsideActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    String oldmess="";
    @BindView(R.id.progressbar)
    ProgressBar bar;
    String duoduos="";
    boolean  isinstatall;
    boolean  isFirst=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outside_activity_detaial);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String url = intent.getStringExtra("url");
        // When both extras are empty the screen stays blank, because the WebView is left
        // unconfigured and nothing is loaded.
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE together with clearCache(true) sends every load to the network instead of
        // reusing stored responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new  myWebViewClient());
    }

    class  myWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("cc","url:"+url);
            super.shouldOverrideUrlLoading(view, url);
            // 此处返回值如果是true的话，就代表我不会再处理，
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            Map<String, String> params = URLUtil.getRequestParamMap(url);
            if (params == null || params.size() == 0) {
                return true;
            }
            String store_id=params.get("store_id");
            if(!TextUtils.isEmpty(store_id)){
                try {
                    store_id = URLDecoder.decode(store_id, "UTF-8");
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", store_id);
                    StartActivityHelper.startOfflineShopActivity(AdvisteOutsideActivity.this, bundle);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
            return true;
        }
    }
    @Override
    public void initTitleBar() {
        showCommonTitle(true, "活动详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Stores in isinstatall whether a fixed package name is installed, using
        // checkHasInstalledApp.
        isinstatall = checkHasInstalledApp(this, "com.xunmeng.pinduoduo");
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, so it is no longer attached to
        // the window when its resources are released.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press with history goes back one page and is consumed. Without history it
        // finishes the screen and returns false. Any other key falls through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();

            return true;

        }


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Subscribe
    public void MessDataEvent(messDataEvent estate) {
    }
    /**
     * Reports true unless the package lookup throws NameNotFoundException or any RuntimeException;
     * in both of those cases the package counts as not installed.
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean flag = true;
        try {
            pm.getPackageInfo(pkgName, 256);
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
        }catch (RuntimeException E2){
            flag  =false;
        }
        return flag;
    }


}
