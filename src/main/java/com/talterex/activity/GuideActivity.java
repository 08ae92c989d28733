/*
 * Splash screen. onCreate fades in a slogan and, when that finishes, slides the logo 1500 px up
 * over 1400 ms and keeps it there. initData asks PermissionHelper for location, camera, storage
 * and phone permissions. On requestPermissionsSuccess, jump() starts BaiDuLocation and schedules a
 * one-shot Timer; after AppConfig.GUIDE_DELAY_TIME1 it signals jumpHandler, which opens
 * AccountGuideActivity and finishes this screen. requestPermissionsFail finishes the screen
 * directly.
 */
package com.talterex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.common.AppConfig;
import com.talterex.base.BaseActivity;
import com.talterex.permission.PermissionHelper;
import com.talterex.permission.PermissionInterface;
import com.talterex.utils.BaiDuLocation;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.FadeInTextView;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity implements PermissionInterface {


    private LinearLayout ll_text;
    ImageView iv_logo, iv_splaf_bg;
    FadeInTextView ftv;

    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ftv = (FadeInTextView) findViewById(R.id.ftv);

        ftv.setTextString("全民共管共享生活服务平台").startFadeInAnimation().setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
            @Override
            public void animationFinish() {

                //logo移动
                TranslateAnimation animation = new TranslateAnimation(0, 0.0f, 0,
                        -1500.0f);
                animation.setDuration(1400);
                // setFillAfter keeps the logo at its end position after the animation stops
                // instead of snapping back.
                animation.setFillAfter(true);
                iv_logo.setAnimation(animation);

            }
        });

    }

    @Override
    public void initTitleBar() {
        titleBarHelper.isShowTitleBar(false, getResources().getColor(R.color.transparent));
    }

    @Override
    public void initView() {
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_splaf_bg = (ImageView) findViewById(R.id.iv_splaf_bg);
        ll_text = (LinearLayout) findViewById(R.id.ll_text);

        // Entries are null when the lookup failed; they are used only for logging.
        String[] strings = getTestDeviceInfo(this);
        Log.d("aaaaaa", "initView: "+strings.length);

        String DeviceId = strings[0];
        mac = strings[1];
        Log.d("aaaaaa", "DeviceId: " + DeviceId + "mac" + mac);
    }

    String mac;


    @Override
    public void initArgument() {
    }

    @Override
    public void initData() {
        requestPermission();
    }


    private void jump() {

        //百度地图 初始化放在 splash页面
        BaiDuLocation.getInstance();


        timer = new Timer();
        // The TimerTask runs on the Timer's background thread, so it only posts an empty message.
        // The Handler on the main thread switches activities, and cancel() ends the timer after
        // this single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                jumpHandler.sendEmptyMessage(0);
                timer.cancel();
            }
        }, AppConfig.GUIDE_DELAY_TIME1);

    }

    @SuppressLint("HandlerLeak")
    Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            StartActivityHelper.startAccountGuideActivity(GuideActivity.this);
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击的是否是返回按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. Once jump() has created the timer, back cancels the pending
            // switch and closes the splash without opening AccountGuideActivity.
            if (timer != null) {
                timer.cancel();
                finish();
            }
            // 不要将 back 键的处理传递下去
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private PermissionHelper mPermissionHelper;

    private void requestPermission() {
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results that mPermissionHelper reports as handled stop here; any others go to the base
        // class.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getPermissionsRequestCode() {
//设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // All five permissions are requested together; the outcome arrives through
        // requestPermissionsSuccess or requestPermissionsFail.
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        jump();
    }

    @Override
    public void requestPermissionsFail(List<String> failPermissions) {
        // Declining ends the app flow at the splash, since AccountGuideActivity is opened only
        // from jump().
        finish();

    }

    //============动画====
    private void initAination() {
        int wight = UIUtils.getAndroiodScreenWidthProperty(this);
        TranslateAnimation animation = new TranslateAnimation(0, wight + 310, 0, 0);
        animation.setDuration(1500);
        animation.setFillAfter(true);
        ll_text.setAnimation(animation);
    }


    /**
     * Returns a two-element array holding the device id and the MAC, both from Umeng's
     * DeviceConfig. With a null context, or on any exception, the remaining entries stay null. The
     * lookups use ContextHelper.getContext(); the passed context only gates the null check.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(ContextHelper.getContext());
                deviceInfo[1] = DeviceConfig.getMac(ContextHelper.getContext());
            } catch (Exception e) {}
        }
        return deviceInfo;
    }




}
