/*
 * Drives community registration for the user 13800000002. tapRegister logs in and taps the
 * register button on child tab 0 repeatedly until an activity start is recorded. The first test
 * fills both form pages, takes the area wheel's default district, adds two estate names, and
 * checks the saved registration record. The second test inserts a registration already under
 * review and checks that the completion page resends the e-mail.
 */
package com.talterex.steward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.shequ.CommunityRegisterActivity;
import com.talterex.activity.shequ.CommunityRegisterCompliteActivity;
import com.talterex.activity.shequ.CommunityRegisterTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering a community from the steward tab, its status and resending the e-mail. */
public class CommunityRegisterTest extends StewardCase {

  /** Logs in the seeded user whose community has no rights-holder, and taps "register". */
  private void tapRegister() throws Exception {
    logIn("13800000002", "654321");
    final View register = stewardTab(0).getView().findViewById(R.id.register_shequ);
    // Each poll taps again. peekNextStartedActivity only looks at the queued intent without
    // removing it, so the intent is still there for next() to take.
    waitUntil("status", () -> {
      register.performClick();
      return shadowOf(app()).peekNextStartedActivity() != null;
    });
  }

  /** A tap on a ButterKnife-bound view, then the main looper runs (taps are debounced till then). */
  private static void tap(View v) {
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void formAndDetailsAreSubmitted() throws Exception {
    tapRegister();
    final CommunityRegisterActivity one = next(CommunityRegisterActivity.class);
    // The first page fills the community and address from the user's data after a load, so the
    // wait comes before either field is read.
    waitUntil("pre-fill", () -> "安贞社区".equals(((TextView) view(one, R.id.c_community)).getText().toString()));
    assertEquals("北京市-北京市-朝阳区", ((TextView) view(one, R.id.c_address)).getText().toString());
    ((EditText) view(one, R.id.c_name)).setText("陈老板");
    ((EditText) view(one, R.id.et_id_name)).setText("身份证");
    ((EditText) view(one, R.id.et_id_num)).setText("110105198511200011");
    ((EditText) view(one, R.id.c_mobile)).setText("13800000002");
    ((EditText) view(one, R.id.c_email)).setText("chen@mail.example");
    view(one, R.id.confirm).performClick();

    CommunityRegisterTwoActivity two = next(CommunityRegisterTwoActivity.class);
    ((EditText) view(two, R.id.et_hushu)).setText("300");
    ((EditText) view(two, R.id.et_size)).setText("900");
    ((EditText) view(two, R.id.ed_register_peo)).setText("120");
    ((EditText) view(two, R.id.ed_auth_peo)).setText("80");
    tap(view(two, R.id.tv_address));
    Dialog wheel = ShadowDialog.getLatestDialog();
    // Confirming the wheel as it opens keeps its default choice, which the next line shows is
    // 北京市-北京市-西城区.
    wheel.findViewById(R.id.btn_myinfo_sure).performClick();
    assertEquals("北京市-北京市-西城区", ((TextView) view(two, R.id.tv_address)).getText().toString());
    ((EditText) view(two, R.id.et_shequ)).setText("月坛社区");
    ((EditText) view(two, R.id.et_add_xiaoqu)).setText("月坛北街");
    // Each tap on the add row adds the field's current text as one estate. Two setText and tap
    // pairs therefore give the stored value 月坛北街,月坛南街 checked below.
    tap(view(two, R.id.rl_add_xiaoqu));
    ((EditText) view(two, R.id.et_add_xiaoqu)).setText("月坛南街");
    tap(view(two, R.id.rl_add_xiaoqu));
    tap(view(two, R.id.confirm));

    CommunityRegisterCompliteActivity done = next(CommunityRegisterCompliteActivity.class);
    assertEquals(View.VISIBLE, view(done, R.id.ll_first_regsiter_comfirm).getVisibility());
    // The record is looked up by user_id 2, the logged-in user. code_district 110102 is what the
    // wheel's default choice sent.
    JsonObject reg = api.records().find("community_registers", "user_id", "2");
    assertEquals("chen@mail.example", Records.str(reg, "email"));
    assertEquals("110102", Records.str(reg, "code_district"));
    assertEquals("月坛社区", Records.str(reg, "village"));
    assertEquals("月坛北街,月坛南街", Records.str(reg, "community"));
  }

  @Test
  public void underReviewResendsTheEmail() throws Exception {
    // A registration with status 1 and emalil_status 0 makes the register tap open the completion
    // page in its second state, whose ll_two_regsiter_comfirm block is checked visible.
    JsonObject reg = new JsonObject();
    reg.addProperty("user_id", "2");
    reg.addProperty("email", "chen@mail.example");
    reg.addProperty("status", "1");
    reg.addProperty("emalil_status", "0");
    api.records().insert("community_registers", "register_id", reg);
    tapRegister();
    final CommunityRegisterCompliteActivity page = next(CommunityRegisterCompliteActivity.class);
    assertEquals(View.VISIBLE, view(page, R.id.ll_two_regsiter_comfirm).getVisibility());
    view(page, R.id.tv_comfirm_email).performClick();
    // The resend goes through the API, so the success toast is awaited before the sent_emails
    // record of type 1 is read.
    waitUntil("sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("1", Records.str(api.records().find("sent_emails", "user_id", "2"), "type"));
  }
}
