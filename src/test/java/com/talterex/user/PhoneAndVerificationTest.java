/*
 * Works through two profile flows. Changing the phone sends an SMS code to the new number, then
 * submits three times: with a wrong code, with the right code under another number, and with both
 * matching. Only the last submit closes the screen, and the user record changes once the profile
 * is confirmed. Verification picks two ID photos, then submits name and ID number, and checks the
 * stored image paths and the status shown afterwards.
 */
package com.talterex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.user.CertificationActivity;
import com.talterex.activity.user.CertificationInfoActivity;
import com.talterex.activity.user.SetPhoneActivity;
import com.talterex.activity.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** From the profile: changing the bound phone, and real-name verification with its status. */
public class PhoneAndVerificationTest extends UserCase {

  @Test
  public void newPhoneIsConfirmedBySmsAndSaved() throws Exception {
    UserInfoActivity info = profile(me());
    view(info, R.id.phone_layout).performClick();
    SetPhoneActivity phone = next(SetPhoneActivity.class);
    ((EditText) view(phone, R.id.username)).setText("13900000009");
    view(phone, R.id.sms_code).performClick();
    answered();
    ((EditText) view(phone, R.id.code)).setText("x" + api.lastSmsCode("13900000009"));
    view(phone, R.id.submit).performClick();
    assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
    // A rejected code leaves the screen open so the user can retry.
    assertFalse(phone.isFinishing());

    // The code is bound to the number it was sent to.
    ((EditText) view(phone, R.id.username)).setText("13900000008");
    ((EditText) view(phone, R.id.code)).setText(api.lastSmsCode("13900000009"));
    view(phone, R.id.submit).performClick();
    assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
    assertFalse(phone.isFinishing());

    ((EditText) view(phone, R.id.username)).setText("13900000009");
    // The code field still holds the code sent to 13900000009, so restoring that number makes
    // number and code match.
    view(phone, R.id.submit).performClick();
    waitClosed(phone);
    back(phone, info);
    assertEquals("13900000009", textOf(info, R.id.phone_number));
    // The new number shows on the profile at once but reaches the user record only when the
    // profile is confirmed.
    view(info, R.id.confirm).performClick();
    waitClosed(info);
    assertEquals("13900000009", api.records().find("users", "user_id", "1").get("user_tel").getAsString());
  }

  @Test
  public void verificationIsSentWithBothPhotosAndItsStatusShown() throws Exception {
    MainActivity main = me();
    UserInfoActivity info = profile(main);
    assertEquals("未认证", textOf(info, R.id.status));
    view(info, R.id.certification).performClick();
    CertificationActivity form = next(CertificationActivity.class);
    int[] photos = {R.id.id_card_1, R.id.id_card_2};
    for (int i = 0; i < photos.length; i++) {
      view(form, photos[i]).performClick();
      pickPhoto(form, "id" + i + ".png");
      answered();
    }
    ((EditText) view(form, R.id.name)).setText("林晓");
    ((EditText) view(form, R.id.id_card)).setText("110105199005010000");
    view(form, R.id.confirm).performClick();
    waitClosed(form);

    JsonObject sent = api.records().find("certifications", "user_id", "1");
    assertEquals("林晓", sent.get("user_name").getAsString());
    // Uploaded files get paths numbered in upload order. The front photo, picked first, is 1.png
    // and the back is 2.png.
    assertEquals("/upload/1.png", sent.get("id_img").getAsString());
    assertEquals("/upload/2.png", sent.get("back_img").getAsString());
    // After the form closes, the profile's status changes to the submitted text.
    waitText(info, "已提交");

    view(info, R.id.certification).performClick();
    CertificationInfoActivity status = next(CertificationInfoActivity.class);
    waitText(status, "110105199005010000");
    assertEquals("待审核", textOf(status, R.id.status));
    assertEquals("林晓", textOf(status, R.id.name));
  }
}
