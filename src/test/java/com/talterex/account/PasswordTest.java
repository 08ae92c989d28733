/*
 * Drives the password screens end to end against the stub API. Each test clicks through the real
 * activities, waits for the asynchronous reply, and then checks either the stored login or the
 * user row held by api.records(). The SMS-code tests read the code back from the stub with
 * lastSmsCode, so the code has to be requested before it can be typed. settings() logs in before
 * opening the settings screen, and both settings tests depend on that.
 */
package com.talterex.account;

import static org.junit.Assert.assertEquals;

import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.setting.ChangePasswordActivity;
import com.talterex.activity.setting.ChangePayPasswordActivity;
import com.talterex.activity.setting.SettingActivity;
import com.talterex.activity.user.ForgetPasswordActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.utils.DataPersistenceHelper;

import apistub.Records;

import org.junit.Test;

/** Resetting a forgotten password, changing the login password and the pay password. */
public class PasswordTest extends AppTestCase {

  /**
   * Phone shared by all three tests. lastSmsCode and the users lookups are keyed on it, so it has
   * to match the iphone field of the user row being changed.
   */
  private static final String PHONE = "13800000001";

  @Test
  public void forgottenPasswordIsResetWithSmsCodeThenLogsIn() throws Exception {
    view(launch(AccountGuideActivity.class), R.id.login).performClick();
    LoginActivity login = next(LoginActivity.class);
    view(login, R.id.forget_password).performClick();
    ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
    type(forget, R.id.username, PHONE);
    view(forget, R.id.sms_code).performClick();
    // The SMS request is answered asynchronously. The wait makes sure a code exists for this phone
    // before it is read, because lastSmsCode is null until then.
    waitUntil("sms code", () -> api.lastSmsCode(PHONE) != null);
    type(forget, R.id.code, api.lastSmsCode(PHONE));
    type(forget, R.id.password, "new456");
    view(forget, R.id.confirm).performClick();
    // The reset screen finishing shows that the reset was accepted. The login screen used below is
    // the one opened earlier.
    waitUntil("reset", forget::isFinishing);

    type(login, R.id.username, PHONE);
    type(login, R.id.password, "new456");
    view(login, R.id.login).performClick();
    waitUntil("login", login::isFinishing);
    // A successful login stores a LoginInfoBean under the key "login". Its user_id shows which
    // user the new password logged in.
    assertEquals("1", DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id);
  }

  @Test
  public void loginPasswordIsChangedInSettings() throws Exception {
    SettingActivity setting = settings();
    view(setting, R.id.change_password).performClick();
    ChangePasswordActivity change = next(ChangePasswordActivity.class);
    type(change, R.id.old_password, "123456");
    type(change, R.id.new_password1, "654321a");
    type(change, R.id.new_password2, "654321a");
    view(change, R.id.confirm).performClick();
    waitUntil("changed", change::isFinishing);
    // Reads pwd straight from the stub's users row, so this passes only if the change request
    // reached the API.
    assertEquals("654321a", Records.str(api.records().find("users", "iphone", PHONE), "pwd"));
  }

  @Test
  public void payPasswordIsSetWithSmsCodeInSettings() throws Exception {
    SettingActivity setting = settings();
    view(setting, R.id.pay_password).performClick();
    ChangePayPasswordActivity pay = next(ChangePayPasswordActivity.class);
    type(pay, R.id.username, PHONE);
    view(pay, R.id.sms_code).performClick();
    waitUntil("sms code", () -> api.lastSmsCode(PHONE) != null);
    type(pay, R.id.code, api.lastSmsCode(PHONE));
    type(pay, R.id.password1, "778899");
    type(pay, R.id.password2, "778899");
    view(pay, R.id.confirm).performClick();
    waitUntil("set", pay::isFinishing);
    // The pay password is checked in the pay_pwd field of the same users row.
    assertEquals("778899", Records.str(api.records().find("users", "iphone", PHONE), "pay_pwd"));
  }

  /** Logged in, the me tab's settings button. */
  static SettingActivity settings() throws Exception {
    // Logging in first means the settings screen opens for a signed-in user, which both change
    // screens need.
    logIn();
    view(home(3), R.id.setting).performClick();
    return next(SettingActivity.class);
  }
}
