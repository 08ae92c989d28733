/*
 * Settings menu. Every row's click goes through one onClick switch, which opens another screen, a
 * dialog, a request or the version check. onResume refetches the user info each time the screen
 * returns, and that reply decides whether the shop-registration row is shown. Logout takes two
 * steps: a confirm dialog tagged "out_login", then a DialogEvent handled by onOutLoginEvent, which
 * sends the logout request. The logout reply exits and opens the account guide. All replies share
 * httpRequestSuccess and are told apart by exact URL.
 */
package com.talterex.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.talterex.R;
import com.talterex.activity.user.fragment.bean.StoreBean;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ProtocolType;
import com.talterex.event.DialogEvent;
import com.talterex.mall.offline.activity.OfflineInfoResultActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.talterex.utils.VersionUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout about;
    private LinearLayout feedback;
    private LinearLayout change_password, pay_password, contact, help,company;
    private LinearLayout logout;

    private LinearLayout ll_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        

    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "设置", false, true,BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
       textViewVersion = (TextView) findViewById(R.id.version_tv);
        about = (LinearLayout) findViewById(R.id.about);
        feedback = (LinearLayout) findViewById(R.id.feedback);
        help = (LinearLayout) findViewById(R.id.help);
        change_password = (LinearLayout) findViewById(R.id.change_password);
        pay_password = (LinearLayout) findViewById(R.id.pay_password);
        //地理位置
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        company = (LinearLayout) findViewById(R.id.company);
        contact = (LinearLayout) findViewById(R.id.contact);
        logout = (LinearLayout) findViewById(R.id.logout);

        about.setOnClickListener(this);
        feedback.setOnClickListener(this);
        help.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        change_password.setOnClickListener(this);
        pay_password.setOnClickListener(this);
        company.setOnClickListener(this);
        contact.setOnClickListener(this);
        logout.setOnClickListener(this);
        findViewById(R.id.version).setOnClickListener(this);
        // The row stays hidden until the user info reply reports that the user has no store.
        showCompany(false);

        // Shows the installed version name with a "V " prefix, e.g. "V 1.2.0" for version name
        // 1.2.0.
        textViewVersion.setText("V " +  VersionUtil.getVerName(this));
    }


    TextView  textViewVersion;


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about:
                StartActivityHelper.startWebDataActivity(ContextHelper.getContext(), ProtocolType.AF_INTRODUCE);
                break;
            case R.id.contact:
                StartActivityHelper.startWebDataActivity(ContextHelper.getContext(), ProtocolType.ABOUT_US);
                break;
            case R.id.change_password:
                StartActivityHelper.startChangePasswordActivity(ContextHelper.getContext());
                break;
            case R.id.pay_password:
                StartActivityHelper.startChangePayPasswordActivity(ContextHelper.getContext());
                break;
            case R.id.feedback: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "意见反馈");
                // type 0 makes FeedbackActivity send general feedback rather than a shop
                // complaint.
                bundle.putInt("type", 0);
                StartActivityHelper.startFeedbackActivity(ContextHelper.getContext(), bundle);
                break;
            }
            case R.id.help: {
                Bundle bundle = new Bundle();
                StartActivityHelper.startHelpListActivity(ContextHelper.getContext(), bundle);
                break;
            }
            case R.id.logout:
                // The "out_login" tag must match the type checked in onOutLoginEvent, or
                // confirming the dialog does nothing.
                UIUtils.setDialog(this, "您确定要退出吗？", "out_login");
                break;
            case R.id.company:
                // Does not open registration directly. The reply to this check, handled in
                // httpRequestSuccess, picks the next screen from the returned status.
                web.shop_off_register();
                break;
            case R.id.version:
               updateVersion();
               break;
            case R.id.ll_address:
                StartActivityHelper.startAddressActivity(ContextHelper.getContext(), "setaddress");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the version checker library to fetch the version endpoint. On success,
     * VersionUtil.getUIData turns the raw result into the UIData handed back to the library.
     * Failures are left empty, so nothing is shown.
     */
    private void updateVersion() {
        AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestUrl("http://api.example/api.php?cmd=UserApi/SecurityKey-get_version")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        Log.d("", "onRequestVersionSuccess: " + result);
                        return VersionUtil.getUIData(result);
                    }



                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                })
                .executeMission(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the company row follows the current store
        // status, for example after a shop was registered elsewhere.
        web.getUserCenterInfo();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Any JSON or parsing exception from these replies is printed and otherwise ignored, which
        // leaves the screen as it was.
        try {
        if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Login-logout")) {
            exitApp();
            StartActivityHelper.startAccountGuideActivity(this);
        }else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_userinfo")) {
            JSONObject object = new JSONObject(bundle.getString("json"));
            // is_store "0" shows the registration row, and any other value, such as "1", hides it.
            showCompany("0".equals(object.getString("is_store")));
        }else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-checkRegShop")) {
            // status "0" (under review) opens the result screen. "1" (shop already open) only
            // shows a toast. Anything else, including null, starts shop registration.
            StoreBean storeBean = (StoreBean) JsonDataParser.parserObject(bundle, StoreBean.class);
            String status = storeBean.status;
            if ("0".equals(status)) {//审核中
                UIUtils.startAct(SettingActivity.this, OfflineInfoResultActivity.class);
            } else if ("1".equals(status)) {//以开店成功
                Toast.makeText(SettingActivity.this, "您已有店铺，不能重复注册哦", Toast.LENGTH_SHORT).show();
            } else {
                // 未注册
                StartActivityHelper.startCompanyActivity(ContextHelper.getContext());
            }
        }
    }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showCompany(boolean isShow){
        company.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onOutLoginEvent(DialogEvent event) {
        // Dialog events with any other type are ignored here.
        if (event.getType().equals("out_login")) {
            web.logout();
        }
    }
}
