/*
 * Checks the daily check-in screen and the user level screen, both opened from the Me tab.
 * Checking in raises the balance from 30 to 35, and a second try must only toast a refusal,
 * leaving the wallet's silver_coin at 35. The rules link of check-in carries type 7; the level
 * screen shows its label, five perks, progress 34 and a rules link of type 6.
 */
package com.talterex.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.talterex.R;
import com.talterex.activity.WebDataActivity;
import com.talterex.activity.user.SignActivity;
import com.talterex.activity.user.UserLevelActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Daily check-in with the balance and days, and the user level with its perks. */
public class SignAndLevelTest extends UserCentreCase {

  @Test
  public void checkInOnceADay() throws Exception {
    view(me(), R.id.sign).performClick();
    final SignActivity sign = next(SignActivity.class);
    waitText(sign, "我的福气：30");
    waitText(sign, "未签到");

    view(sign, R.id.sign).performClick();
    waitText(sign, "我的福气：35");
    waitText(sign, "已签到");
    assertEquals(View.VISIBLE, view(sign, R.id.tv_one).getVisibility());
    // The check-in state is also read from which of tv_one and tv_two is shown.
    assertEquals(View.GONE, view(sign, R.id.tv_two).getVisibility());

    view(sign, R.id.tv_sign_status).performClick();
    waitUntil("refusal", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return "您已签到".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    // One check-in adds 5, so 30 becomes 35. Because the wallet still holds 35, the refused click
    // added nothing.
    assertEquals("35", api.records().find("wallets", "user_id", "1").get("silver_coin").getAsString());

    view(sign, R.id.iv_rule).performClick();
    Intent rules = started(WebDataActivity.class);
    assertEquals(7, rules.getIntExtra("type", 0));
    assertEquals("福气说明", rules.getStringExtra("title"));
  }

  @Test
  public void levelShowsProgressAndPerks() throws Exception {
    view(me(), R.id.level).performClick();
    UserLevelActivity level = next(UserLevelActivity.class);
    waitText(level, "白银:150福气");
    assertEquals(5, ((RecyclerView) view(level, R.id.rv_list)).getAdapter().getItemCount());
    assertEquals(34, ((ProgressBar) view(level, R.id.progress)).getProgress());

    view(level, R.id.level_info).performClick();
    Intent rules = started(WebDataActivity.class);
    assertEquals(6, rules.getIntExtra("type", 0));
    assertTrue(rules.getStringExtra("title").contains("等级"));
  }
}
