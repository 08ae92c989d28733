/*
 * Edits every profile field on one UserInfoActivity and confirms. It then checks both the saved
 * user record and the profile screen opened again from the Me tab. Wheel dialogs are looked up
 * with dialog by one of their views and confirmed with btn_myinfo_sure. The second test clears the
 * sex and checks that confirm refuses to save.
 */
package com.talterex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.user.UserInfoActivity;
import com.wheel.widget.views.WheelView;

import org.junit.Test;

/** Editing the profile: avatar, sex, birthday, nickname, district and community, saved and shown again. */
public class ProfileTest extends UserCase {

  @Test
  public void editsAreSavedAndShownOnReopening() throws Exception {
    MainActivity main = me();
    UserInfoActivity info = profile(main);
    assertEquals("北京市-北京市-朝阳区", textOf(info, R.id.address));
    assertEquals("和平里社区", textOf(info, R.id.community));

    view(info, R.id.avatar).performClick();
    pickPhoto(info, "face.png");
    answered();

    view(info, R.id.sex).performClick();
    Dialog sex = dialog(R.id.sex);
    ((WheelView) sex.findViewById(R.id.sex)).setCurrentItem(1);
    sex.findViewById(R.id.btn_myinfo_sure).performClick();
    assertEquals("女", textOf(info, R.id.sex));

    view(info, R.id.date).performClick();
    Dialog date = dialog(R.id.day);
    WheelView day = date.findViewById(R.id.day);
    // Moves the day wheel off its current item, to 1 if it was on 0 and to 0 otherwise, so the
    // birthday always changes. The new text is kept to compare with what is saved.
    day.setCurrentItem(day.getCurrentItem() == 0 ? 1 : 0);
    date.findViewById(R.id.btn_myinfo_sure).performClick();
    String birth = textOf(info, R.id.date);

    view(info, R.id.address).performClick();
    dialog(R.id.area).findViewById(R.id.btn_myinfo_sure).performClick();
    assertEquals("北京市-北京市-西城区", textOf(info, R.id.address));
    view(info, R.id.community).performClick();
    chooseInDialog("月坛社区");
    ((android.widget.EditText) view(info, R.id.nickname)).setText("林小林");
    view(info, R.id.confirm).performClick();
    waitClosed(info);

    JsonObject u = api.records().find("users", "user_id", "1");
    assertTrue(u.get("avatar").getAsString().startsWith("/upload/"));
    assertEquals("林小林", u.get("nickname").getAsString());
    // Wheel item 1, shown as 女, is stored as user_sex 2.
    assertEquals(2, u.get("user_sex").getAsInt());
    assertEquals(birth, u.get("user_birth").getAsString());
    assertEquals("110102", u.get("code_district").getAsString());
    assertEquals("3", u.get("community_id").getAsString());
    assertEquals("", u.get("user_village").getAsString()); // the old area's village is dropped
    assertEquals("", u.get("code_village").getAsString());

    meView(main, R.id.avatar).performClick();
    UserInfoActivity again = next(UserInfoActivity.class);
    waitText(again, "林小林");
    assertEquals("女", textOf(again, R.id.sex));
    assertEquals(birth, textOf(again, R.id.date));
    assertEquals("北京市-北京市-西城区", textOf(again, R.id.address));
    assertEquals("月坛社区", textOf(again, R.id.community));
  }

  @Test
  public void withoutASexNothingIsSaved() throws Exception {
    // user_sex 0 means no sex is chosen, so the profile shows the choose prompt and confirm only
    // shows a toast.
    api.records().find("users", "user_id", "1").addProperty("user_sex", 0);
    UserInfoActivity info = profile(me());
    assertEquals("请选择", textOf(info, R.id.sex));
    view(info, R.id.confirm).performClick();
    assertEquals("请选择性别", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertTrue(!info.isFinishing());
  }
}
