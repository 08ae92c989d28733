/*
 * Walks one registration from the account guide through login, register and profile completion,
 * checking the screens and the stub's users table. The agreement links are checked through
 * agreement(). It builds the started WebDataActivity under a controller, checks its extras and
 * loaded text, then tears it down so no page stays alive. At the end the register screen must be
 * finishing while the guide stays open, so the flow unwinds back to where it began.
 */
package com.talterex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.WebDataActivity;
import com.talterex.activity.user.CompliteUserInfoActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.activity.user.RegisterActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.utils.DataPersistenceHelper;

import apistub.Records;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Registering from the login screen with an SMS code, then completing the profile: the screens of
 * the register flow close together, back to the screen it started from.
 */
public class RegisterTest extends AppTestCase {

  /**
   * After registering, the new users row is found by this phone.
   */
  private static final String PHONE = "13900000009";

  @Test
  public void registerWithSmsCodeThenCompleteTheProfile() throws Exception {
    AccountGuideActivity guide = launch(AccountGuideActivity.class);
    view(guide, R.id.login).performClick();
    LoginActivity login = next(LoginActivity.class);
    // The login screen's title-bar right button is the way into registration.
    view(login, R.id.textview_title_bar_right).performClick();
    final RegisterActivity register = next(RegisterActivity.class);

    view(register, R.id.user_agreement).performClick();
    // Each agreement is checked right after its own click, before the next click starts another
    // page.
    agreement(1, "注册协议");
    view(register, R.id.secret_agreement).performClick();
    agreement(13, "隐私政策");

    ((EditText) view(register, R.id.username)).setText(PHONE);
    view(register, R.id.sms_code).performClick();
    waitUntil("sms code", () -> api.lastSmsCode(PHONE) != null);
    ((EditText) view(register, R.id.code)).setText(api.lastSmsCode(PHONE));
    ((EditText) view(register, R.id.password)).setText("abc123");
    view(register, R.id.register).performClick();

    final CompliteUserInfoActivity profile = next(CompliteUserInfoActivity.class);
    // The row is looked up as soon as the profile screen opens. Registering must already have
    // created it and stored a login whose user_id matches it.
    JsonObject user = api.records().find("users", "iphone", PHONE);
    assertEquals(Records.str(user, "user_id"),
        DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id);
    final EditText nickname = view(profile, R.id.nickname);
    // The profile fills in asynchronously with the phone as the default nickname, so the test
    // waits for that before overwriting it.
    waitUntil("profile", () -> PHONE.equals(nickname.getText().toString()));
    assertEquals("未认证", ((TextView) view(profile, R.id.status)).getText().toString());

    nickname.setText("小周");
    view(profile, R.id.confirm).performClick();
    waitUntil("profile saved", profile::isFinishing);
    // Reads the user object fetched before saving, so this passes only if the stub updates that
    // row in place.
    assertEquals("小周", Records.str(user, "nickname"));
    // Completing the profile also closes the register screen, while the guide it started from
    // stays open.
    assertTrue(register.isFinishing());
    assertFalse(guide.isFinishing());
  }

  /**
   * The agreement link opened WebDataActivity on the protocol type, showing its title and text;
   * the user goes back from it and Android destroys it.
   */
  private void agreement(int type, String title) throws Exception {
    // The click only recorded an intent. Building the activity from that intent under a controller
    // lets the test run it and later destroy it.
    ActivityController<WebDataActivity> controller =
        Robolectric.buildActivity(WebDataActivity.class, started(WebDataActivity.class));
    WebDataActivity page = started(controller);
    // The default of 0 makes a missing extra fail the comparison rather than throw.
    assertEquals(type, page.getIntent().getIntExtra("type", 0));
    assertTrue(screenText(page).contains(title));
    final WebView web = view(page, R.id.webview);
    // The protocol text arrives asynchronously and goes into the WebView through
    // loadDataWithBaseURL, so the test waits until the shadow records that call.
    waitUntil("protocol", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(title));
    page.onBackPressed();
    // Pausing, stopping and destroying after back follows the Android lifecycle, so the page does
    // not stay alive into the next agreement check.
    controller.pause().stop().destroy();
  }
}
