/*
 * Base screen for the app. onCreate installs a shared base layout with a title bar and routes
 * subclass layouts into its rootView. It wires the BaseAF helpers, the Handler and a Web client,
 * so that network callbacks arrive on this activity through BaseImpl. The overridden
 * setContentView inflates the subclass layout and then runs init(), which calls the four
 * BaseActivityImpl hooks in order. A static list records every live BaseActivity, which is what
 * exitApp and finishActivity use to close several screens at once. Each instance also registers
 * with the EventBus while it exists and reports resume and pause to the analytics agent.
 */
package com.talterex.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talterex.R;
import com.talterex.event.EventBusUtil;
import com.talterex.event.LocationAuthorityEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.view.TitleBar;
import com.talterex.web.Web;
import com.jpush.TagAliasOperatorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc base activity
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseActivityImpl, BaseImpl {

  protected BaseAF.TitleBarHelper titleBarHelper;
  protected BaseAF.ProgressDialogHelper progressDialogHelper;
  protected Web web;

  private BaseAF.HttpResponseHelper httpResponseHelper;
  private BaseAF baseAF;
  private Handler mHandler;

  private ViewGroup rootView;

  /**
   * Nothing in this class adds to handActivitys; subclasses fill it, and finishHandActivity closes
   * and clears whatever they added.
   */
  protected static List<Activity> handActivitys = new ArrayList<Activity>();// 记录手动开启的Activity
  /**
   * This list is static, so it is shared by every BaseActivity. An activity is added in onCreate
   * and removed in onDestroy, or removed earlier by finishActivity or exitApp.
   */
  private static List<Activity> autoActivitys = new ArrayList<Activity>();// 记录所有开启的Activity

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // On Lollipop and later, fitsSystemWindows is cleared on the current first child of the
    // content frame, but only if one already exists at this point.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
      ViewGroup mContentParent = (ViewGroup)findViewById(android.R.id.content);
      View mContentChild = mContentParent.getChildAt(0);
      if (mContentChild != null) {
        ViewCompat.setFitsSystemWindows(mContentChild, false);
      }
    }

    super.onCreate(savedInstanceState);
    // The base layout has to be installed before rootView and titleBar can be found. It goes
    // through super.setContentView because the override below would inflate into rootView, which
    // is still null here.
    super.setContentView(R.layout.activity_base);
    // base layout
    rootView = (ViewGroup) findViewById(R.id.rootView);
    baseAF = new BaseAF();
    titleBarHelper = baseAF.new TitleBarHelper((TitleBar) findViewById(R.id.titleBar));
    progressDialogHelper = baseAF.new ProgressDialogHelper();
    httpResponseHelper = baseAF.new HttpResponseHelper(progressDialogHelper);
    // The activity itself is the BaseImpl target, so Handler messages reach the overridable http*
    // methods below. From there they go to httpResponseHelper, and subclasses may intercept them
    // first.
    mHandler = baseAF.initHandler(this);
    // web
    web = new Web(ContextHelper.getContext(), mHandler);

    autoActivitys.add(this);
      EventBusUtil.register(this);

      //竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void httpRequestStart(Bundle bundle) {
    httpResponseHelper.httpRequestStart(bundle);
  }

  @Override
  public void httpRequestFailed(Bundle bundle) {
    httpResponseHelper.httpRequestFailed(bundle);
  }

  @Override
  public void httpRequestSuccess(Bundle bundle) {
    httpResponseHelper.httpRequestSuccess(bundle);
  }

  @Override
  public void httpResultUnsuccess(Bundle bundle) {
    httpResponseHelper.httpResultUnsuccess(bundle);
  }

  @Override
  public void setContentView(int layoutResID) {
    // A subclass layout is added inside the base rootView below the title bar. This means a
    // subclass must call setContentView after super.onCreate, because rootView is null before
    // that.
    LayoutInflater.from(this).inflate(layoutResID, rootView);
    // init() runs right after the layout is attached, so the view lookups in initView find their
    // children.
    init();
  }

  public void commonBack() {
    titleBarHelper.setLeftBackButtonShowAndAddClick(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

    //logout app
    public void exitApp() {
        // Each activity is finished, the shared list is cleared, the persisted "login" value is
        // blanked and the push tags and alias are cleared.
        int size = autoActivitys.size();
        for (int i = 0; i < size; i++) {
            autoActivitys.get(i).finish();
        }
        autoActivitys.clear();
        DataPersistenceHelper.set("login", "");
        exitJpush();
    }

    public void exitJpush() {
        TagAliasOperatorHelper.getInstance().clear(this);
    }

  // finishes up to size of the latest activities, always keeping the first one
  @Override
  public void finishActivity(int size) {
    // Example: with four tracked activities and size 5, the last three are removed and finished,
    // then the check fails on the single remaining one and the loop ends.
    while (size > 0) {
      if (autoActivitys.size() - 1 > 0) {
        autoActivitys.remove(autoActivitys.size() - 1).finish();
        size--;
        continue;
      }
      size = 0;
    }
  }

  public void finishHandActivity() {
    int size = handActivitys.size();
    for (int i = 0; i < size; i++) {
      handActivitys.get(i).finish();
    }
    handActivitys.clear();
  }

  @Override
  protected void onDestroy() {
    // The activity is removed here so the static list does not keep finished activities alive.
    autoActivitys.remove(this);
    EventBusUtil.unregister(this);
    super.onDestroy();
  }

  @Override
  public void init() {
    // The order matters: arguments are read before the title bar and views use them, and data is
    // loaded last, once the views exist.
    initArgument();
    initTitleBar();
    initView();
    initData();
  }

  public void showCommonTitle(Boolean isShow, String titleContent, Boolean centerText,
      Boolean showBackButton,BaseAF.TitleBarType type) {
    // The back button, and, further below, the left text view when the title is not centred, both
    // finish the activity.
    if(showBackButton){
    titleBarHelper.isShowTitleBar(isShow, titleContent,centerText,showBackButton,type, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    }else {
      titleBarHelper.isShowTitleBar(isShow, titleContent,centerText,showBackButton,type,null);
    }

    if(!centerText){
      titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
        }
      });
    }
  }

    @Subscribe
    public void onEvent(LocationAuthorityEvent event){

    }

}
