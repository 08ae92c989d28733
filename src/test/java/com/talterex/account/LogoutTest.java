/*
 * Checks two ways of losing the login: the settings' confirmed logout, and a second login of the
 * same user from outside the app. Both must clear the stored login and reopen the account guide
 * with its login entry.
 */
package com.talterex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.setting.SettingActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.utils.DataPersistenceHelper;

import apistub.Records;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the settings, and being logged out by a 348 answer. */
public class LogoutTest extends AppTestCase {

  @Test
  public void logoutReturnsToTheGuideWithoutLogin() throws Exception {
    SettingActivity setting = PasswordTest.settings();
    view(setting, R.id.logout).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    AccountGuideActivity guide = next(AccountGuideActivity.class);
    assertNull(DataPersistenceHelper.getObject("login", LoginInfoBean.class));
    assertEquals(View.VISIBLE, view(guide, R.id.login).getVisibility());
    // Afterwards the stub's record of user 1 holds an empty token, which shows the logout reached
    // the API and was not only local.
    assertEquals("", Records.str(api.records().find("users", "user_id", "1"), "token"));
  }

  @Test
  public void loginElsewhereLogsOutOnTheNextRequest() throws Exception {
    logIn();
    // A separate OkHttpClient logs the same user in again, as another device would, and reaches
    // the stub through the proxy set up in startApi.
    FormBody body = new FormBody.Builder().add("iphone", "13800000001").add("pwd", "123456").build();
    try (Response r = new OkHttpClient().newCall(new Request.Builder()
        .url("http://api.example/api.php?cmd=UserApi/Login-get_user").post(body).build()).execute()) {
      assertEquals(200, r.code());
    }

    // Opening the Me tab sends a request with the app's older login, which must bring the account
    // guide back.
    home(3);
    AccountGuideActivity guide = next(AccountGuideActivity.class);
    assertNull(DataPersistenceHelper.getObject("login", LoginInfoBean.class));
    assertEquals(View.VISIBLE, view(guide, R.id.login).getVisibility());
    boolean told = false;
    // The message sits in a custom toast view, so each shown toast's tv1_toast text is checked,
    // and toasts without a view are skipped.
    for (Toast toast : shadowOf(app()).getShownToasts()) {
      told |= toast.getView() != null && "您的账号已在其他设备登录，请重新登录".equals(
          ((TextView) toast.getView().findViewById(R.id.tv1_toast)).getText().toString());
    }
    assertTrue("the guide told why", told);
  }
}
