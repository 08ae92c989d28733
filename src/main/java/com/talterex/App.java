package com.talterex;

import android.app.Application;

import com.talterex.utils.ContextHelper;
import com.talterex.utils.SharedPreferencesHelper;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: gives ContextHelper the app context and the screen in front, opens the
 * SharedPreferencesHelper file, and sets up Umeng analytics, which the screens report to
 * (MobclickAgent).
 */
public class App extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    ContextHelper.init(this);
    SharedPreferencesHelper.init(this);
    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
  }
}
