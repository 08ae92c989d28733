/*
 * Serves as the home hub after the splash screen. A local broadcast receiver shows any "content"
 * string sent to this activity's action in a centred toast. Buttons open login, the main screen
 * with an index, or the anti-fake screen. Each onResume rereads the stored "login" object: when
 * one exists, it renders its feed_code as a QR image and calls setAlias, which disables the hint
 * and submits a push alias request; onEvent(JpushAliasEvent) then re-enables the hint and either
 * hides it or shows the failure text for a retry tap. Back must be pressed twice within two
 * seconds to finish.
 */
package com.talterex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.event.JpushAliasEvent;
import com.talterex.event.offOutEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.DensityUtil;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.jpush.TagAliasOperatorHelper;
import com.mylhyl.zxing.scanner.encode.QREncode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountGuideActivity extends BaseActivity {


    ImageView login;
    TextView qr_code_hint;
    /**
     * Null while no "login" object is stored; the click handlers use whatever value initView or
     * the latest onResume put here.
     */
    LoginInfoBean loginInfoBean;

    /**
     * Kept so onDestroy unregisters the receiver from the same LocalBroadcastManager it was
     * registered with.
     */
    LocalBroadcastManager instance;

    String mac;
    MyReciver myReciver;
    String messContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_guide);

        //动态注册 广播
        //获取实例   广播 注册
        instance = LocalBroadcastManager.getInstance(this);
        //设置过滤器
        IntentFilter intentFilter = new IntentFilter("com.talterex.activity.AccountGuideActivity");
        //设置接收广播
        myReciver = new MyReciver();
        // The receiver stays registered until onDestroy, so a broadcast that arrives while this
        // screen is paused or stopped still shows its toast.
        instance.registerReceiver(myReciver, intentFilter);


    }

    /**
     * Only broadcasts with action "com.talterex.activity.AccountGuideActivity" reach this
     * receiver; it puts the "content" extra into the custom toast layout's tv1_toast.
     */
    class MyReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取传递过来的数据
            String content = intent.getStringExtra("content");
            //toast自定义
            LayoutInflater inflater = getLayoutInflater();
            View viewToast = inflater.inflate(R.layout.common_center_textviews_toast, null);


            TextView tv1_toast = (TextView) viewToast.findViewById(R.id.tv1_toast);
                tv1_toast.setText(content);


            Toast toast = new Toast(AccountGuideActivity.this);
            // Gravity.CENTER with zero x and y offsets places the toast in the middle of the
            // screen instead of the default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(viewToast);
            toast.show();

        }
    }


    @Override
    public void initArgument() {
        mac = getIntent().getStringExtra("mac");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //取消注册广播接收器
        if (myReciver != null) {
            // The null check covers the case where onCreate never created the receiver;
            // unregistering stops toasts once the activity is gone.
            instance.unregisterReceiver(myReciver);
        }
    }

    @Override
    public void initTitleBar() {


        // The common title bar is hidden, with a transparent colour, for this screen.
        titleBarHelper.isShowTitleBar(false, getResources().getColor(R.color.transparent));

    }

    @Override
    public void initView() {
        login = (ImageView) findViewById(R.id.login);
        qr_code_hint = (TextView) findViewById(R.id.qr_code_hint);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startLoginActivity(AccountGuideActivity.this);

            }
        });

        // This is the first read of the stored login; onResume reads it again, so a login or
        // logout made on another screen is seen on return.
        loginInfoBean = DataPersistenceHelper.getObject("login", LoginInfoBean.class);

        //分类
        findViewById(R.id.click_fenlei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation buttons differ only in the index (0, 1 or 2) that they pass to
                // startMainActivity.
                StartActivityHelper.startMainActivity(AccountGuideActivity.this, 0);
            }
        });

        findViewById(R.id.click_afsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startMainActivity(AccountGuideActivity.this, 1);
            }
        });

        //分享
        findViewById(R.id.click_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startMainActivity(AccountGuideActivity.this, 2);
            }
        });

        //防伪码
        findViewById(R.id.click_saoma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Anti-fake scanning needs a stored login; without one the user is sent to the
                // login screen instead.
                if (loginInfoBean == null) {
                    StartActivityHelper.startLoginActivity(AccountGuideActivity.this);
                } else {
                    StartActivityHelper.startAntiFakeActivity(ContextHelper.getContext());
                }
            }
        });

        qr_code_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While logged out, the tap does nothing. Otherwise it retries alias registration;
                // setAlias disables the view, so taps are ignored until onEvent re-enables it.
                if (loginInfoBean == null) {
                    return;
                }
                String user_id = TextHelper.isEmpty(loginInfoBean.user_id, "");
                setAlias(user_id);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume keeps this screen in step with the stored login, and it
        // re-submits the alias each time a logged-in user returns.
        initUserData();
    }

    //别名设置结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JpushAliasEvent event) {
        // Runs on the main thread, so it may touch views. It is the only place that re-enables the
        // hint after setAlias.
        qr_code_hint.setEnabled(true);
        if (event.isSuccess()) {
            qr_code_hint.setVisibility(View.GONE);
        } else {
            qr_code_hint.setVisibility(View.VISIBLE);
            qr_code_hint.setText(event.getMsg());
        }
    }


    @Override
    public void initData() {

    }

    private void initUserData() {
        loginInfoBean = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
        ImageView userImg = (ImageView) findViewById(R.id.user_img);
        // Logged out: show the login button and the logo; hide the avatar, the QR image and the
        // hint.
        if (loginInfoBean == null) {
            login.setVisibility(View.VISIBLE);
            userImg.setVisibility(View.GONE);
            findViewById(R.id.qr_code).setVisibility(View.GONE);
            qr_code_hint.setVisibility(View.GONE);
            findViewById(R.id.logo).setVisibility(View.VISIBLE);
        } else {
            // Logged in: register the alias for user_id first, then show the fixed avatar image
            // and the QR code in place of the logo.
            String user_id = TextHelper.isEmpty(loginInfoBean.user_id, "");
            setAlias(user_id);
            userImg.setVisibility(View.VISIBLE);
            qr_code_hint.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
            userImg.setImageResource(R.mipmap.icon_bg_logo);
            String feed_code = TextHelper.isEmpty(loginInfoBean.feed_code, "");

            //根据feed_code生成二维码
            ImageView qrCode = (ImageView) findViewById(R.id.qr_code);
            qrCode.setVisibility(View.VISIBLE);
            findViewById(R.id.logo).setVisibility(View.GONE);
            int size = DensityUtil.dip2px(this, 200);
            // Encodes feed_code into a black QR bitmap with margin 1, sized by
            // DensityUtil.dip2px(this, 200). It is regenerated on every resume.
            Bitmap qrCodeBitmap = new QREncode.Builder(this)
                    .setSize(size)
                    .setMargin(1)
                    .setColor(getResources().getColor(R.color.black))
                    .setContents(feed_code)
                    .build()
                    .encodeAsBitmap();

            qrCode.setImageBitmap(qrCodeBitmap);
        }
    }


    /**
     * Puts the hint into a disabled "loading" state, then submits an alias action for user_id
     * through the shared TagAliasOperatorHelper. The static sequence is incremented before it is
     * passed, so each call uses a new sequence value.
     */
    private void setAlias(String user_id) {
        qr_code_hint.setText("正在加载中...");
        qr_code_hint.setEnabled(false);
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = 2;
        TagAliasOperatorHelper.sequence++;
        bean.alias = user_id;
        bean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                TagAliasOperatorHelper.sequence, bean);
    }


    /**
     * 点击间隔时间
     */
    private long mExitTime = 0;

    /**
     * 监听点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击的是否是返回按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 是否在指定的时间间隔内点击
            if (System.currentTimeMillis() - mExitTime > 2 * 1000) { // 指定间隔时间为 2 秒
                // Example: mExitTime starts at 0. A press at 10000 ms (difference over 2000) shows
                // this toast and stores 10000. A press at 11500 ms (difference 1500) finishes the
                // activity; a press at 12500 ms would instead toast again and reset the time.
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // 记录本次点击的时间
                mExitTime = System.currentTimeMillis();
            } else { // 在指定间隔时间内
                // 退出应用
                finish();
            }
            // 不要将 back 键的处理传递下去
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * No thread mode is given, so EventBus calls this on the posting thread; it only stores the
     * message and logs it.
     */
    @Subscribe
    public void offOutEvent(offOutEvent event) {
        messContent = event.mess;
        Log.d("ooo", "offOutEvent" + messContent);
    }


}
