/*
 * Checks a login started from the account guide, plus two refusals: an empty password, stopped by
 * the screen before any request, and a wrong password, refused by the API stub.
 */
package com.talterex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.utils.DataPersistenceHelper;

import apistub.Records;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the account guide; the refusals of the stand-in and of the screen itself. */
public class LoginTest extends AppTestCase {

  @Test
  public void loginFromTheGuideStoresItAndShowsTheQrCode() throws Exception {
    // The controller itself is kept, not only the activity, so the guide can be paused and resumed
    // after the login; started also registers it for teardown.
    ActivityController<AccountGuideActivity> guide =
        Robolectric.buildActivity(AccountGuideActivity.class);
    started(guide);
    view(guide.get(), R.id.login).performClick();
    LoginActivity login = next(LoginActivity.class);
    ((EditText) view(login, R.id.username)).setText("13800000001");
    ((EditText) view(login, R.id.password)).setText("123456");
    view(login, R.id.login).performClick();
    waitUntil("login", login::isFinishing);

    // The login is stored under the key "login", and its token must equal the one the stub holds
    // for user 1.
    LoginInfoBean stored = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
    assertEquals("1", stored.user_id);
    assertEquals(Records.str(api.records().find("users", "user_id", "1"), "token"), stored.token);
    // The guide is paused and resumed, as when returning to it; after that, the login button must
    // be hidden and the QR code shown.
    guide.pause().resume();
    assertEquals(View.GONE, view(guide.get(), R.id.login).getVisibility());
    assertEquals(View.VISIBLE, view(guide.get(), R.id.qr_code).getVisibility());
  }

  @Test
  public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
    LoginActivity login = launch(LoginActivity.class);
    ((EditText) view(login, R.id.username)).setText("13800000001");
    view(login, R.id.login).performClick();
    assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    // No dialog at all shows the screen refused before starting a request, since a request shows
    // its progress dialog.
    assertNull("no request started", ShadowDialog.getLatestDialog());

    ((EditText) view(login, R.id.password)).setText("000000");
    view(login, R.id.login).performClick();
    // The wrong password does reach the stub, so the refusal toast arrives later and the loop
    // waits for it.
    waitUntil("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertNotNull("the request showed its progress", ShadowDialog.getLatestDialog());
    assertFalse(login.isFinishing());
    assertNull(DataPersistenceHelper.getObject("login", LoginInfoBean.class));
  }
}
