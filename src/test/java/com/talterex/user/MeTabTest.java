/*
 * Checks the Me tab (home position 3) as the default user, as a shop owner and logged out. The
 * first test waits for the user's data and order badges. It then taps fifteen entries in turn and
 * compares each started activity with a parallel array of classes. The other two tests check that
 * the shop entry, hidden for the default user, is shown to a shop owner, and that a logged-out
 * visitor is led through the account guide to login.
 */
package com.talterex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.order.AfterSaleListActivity;
import com.talterex.activity.order.OrderListActivity;
import com.talterex.activity.setting.SettingActivity;
import com.talterex.activity.tools.comment.UserCommentActivity;
import com.talterex.activity.tools.complaint.UserComplaintActivity;
import com.talterex.activity.tools.shopcar.ShopCarActivity;
import com.talterex.activity.tools.wallet.WalletActivity;
import com.talterex.activity.user.BrowsingHistoryActivity;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.activity.user.MessageActivity;
import com.talterex.activity.user.SelectActivity;
import com.talterex.activity.user.SignActivity;
import com.talterex.activity.user.UserInfoActivity;
import com.talterex.activity.user.UserLevelActivity;
import com.talterex.mall.offline.activity.OfflineMallActivity;

import org.junit.Test;

/** The Me tab: the user's data from the API, its entries, and what a logged-out user meets. */
public class MeTabTest extends UserCase {

  @Test
  public void showsTheUserAndOpensEachEntry() throws Exception {
    MainActivity main = me();
    waitText(main, "小林");
    assertEquals("120", ((android.widget.TextView) meView(main, R.id.fortune_coin)).getText().toString());
    // INVISIBLE, not GONE, so the entry is hidden but still keeps its space in the layout.
    assertEquals(View.INVISIBLE, meView(main, R.id.tools_mall).getVisibility());
    // The badges load after the user data. order_wait_express shows a count of 1 above its label,
    // while order_wait_pay has no count, so its text is the label alone.
    waitUntil("order badges", () -> visibleText(meView(main, R.id.order_wait_express)).equals("1\n待发货\n"));
    assertEquals("待付款\n", visibleText(meView(main, R.id.order_wait_pay)));

    // ids and screens are parallel arrays: the i-th view must start the i-th class. An entry added
    // to one needs its class at the same index in the other; tools_address, for example, opens
    // SelectActivity.
    int[] ids = {R.id.avatar, R.id.setting, R.id.message, R.id.level, R.id.sign, R.id.order_record,
        R.id.order_wait_pay, R.id.after_sale, R.id.tools_wallet, R.id.tools_address, R.id.tools_shop_car,
        R.id.tools_complaint, R.id.user_comment, R.id.history_layout, R.id.collection_layout};
    Class<?>[] screens = {UserInfoActivity.class, SettingActivity.class, MessageActivity.class,
        UserLevelActivity.class, SignActivity.class, OrderListActivity.class, OrderListActivity.class,
        AfterSaleListActivity.class, WalletActivity.class, SelectActivity.class, ShopCarActivity.class,
        UserComplaintActivity.class, UserCommentActivity.class, BrowsingHistoryActivity.class,
        CollectionActivity.class};
    for (int i = 0; i < ids.length; i++) {
      meView(main, ids[i]).performClick();
      Intent started = shadowOf(app()).getNextStartedActivity();
      // getNextStartedActivity removes the intent it returns, so each tap is judged on its own. A
      // tap that starts nothing is reported as "nothing" instead of failing on null.
      assertEquals(screens[i].getName(), started == null ? "nothing" : started.getComponent().getClassName());
    }
    meView(main, R.id.order_wait_pay).performClick();
    // The pending-payment entry hands the order list type 1.
    assertEquals(1, shadowOf(app()).getNextStartedActivity().getIntExtra("type", -1));
  }

  @Test
  public void aShopOwnerReachesHisShop() throws Exception {
    logIn("13800000002", "654321");
    MainActivity main = home(3);
    waitText(main, "陈老板");
    assertEquals(View.VISIBLE, meView(main, R.id.tools_mall).getVisibility());
    meView(main, R.id.tools_mall).performClick();
    assertEquals(OfflineMallActivity.class.getName(),
        shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void loggedOutTheTabLeadsToLogIn() throws Exception {
    home(3);
    AccountGuideActivity guide = next(AccountGuideActivity.class);
    view(guide, R.id.login).performClick();
    next(LoginActivity.class);
    // No login took place, so user 1 still has no token on record.
    assertTrue(api.records().find("users", "user_id", "1").get("token") == null);
  }
}
