/*
 * Checks the first nearby store as a shopper sees it. Logged out, the page must show the seeded
 * name, joining date, description, address, phone and pay desk. The call button must start a dial
 * intent, and both follow and video share must open the login screen. Logged in, following changes
 * the button text and adds a follow row for store 252, and a left message raises the unhandled
 * count and clears the box. Tapping the address with a map app installed offers that app in a
 * dialog, and its first row starts navigation.
 */
package com.talterex.offlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apistub.Records;

import com.talterex.R;
import com.talterex.activity.life.VidePlayActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.mall.offline.activity.OfflineShopActivity;
import com.talterex.view.CustomerVideoPlayer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A shopper's view of an offline store, opened from the nearby list. */
public class OfflineShopTest extends OfflineShopCase {

  @Test
  public void showsInfoLabelsVideoAndCalls() throws Exception {
    OfflineShopActivity shop = store(0);
    waitText(shop, "新鲜,可配送");
    String text = screenText(shop);
    assertTrue(text, text.contains("和平里鲜果店"));
    assertTrue(text.contains("入驻时间：2023-06-01"));
    assertTrue(text.contains("当季水果，产地直供"));
    assertTrue(text.contains("湖南省长沙市芙蓉区五一大道100号"));
    assertTrue(text.contains("联系商家：0731-88880252"));
    assertEquals(View.VISIBLE, view(shop, R.id.pay_desk).getVisibility());

    view(shop, R.id.call).performClick();
    // The call tap must start a dial intent carrying the store's number as a tel: URI.
    Intent dial = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:0731-88880252", dial.getDataString());

    view(shop, R.id.focus).performClick(); // logged out
    started(LoginActivity.class);

    view(shop, R.id.tv_play).performClick();
    VidePlayActivity video = next(VidePlayActivity.class);
    RecyclerView feed = view(video, R.id.rv_list);
    CustomerVideoPlayer player = feed.getChildAt(0).findViewById(R.id.mp_video);
    assertEquals("http://media.example/upload/video/252.mp4", player.getCurrentUrl());
    feed.getChildAt(0).findViewById(R.id.iv_share).performClick(); // logged out
    started(LoginActivity.class);
  }

  @Test
  public void followLeaveMessageAndNavigate() throws Exception {
    logIn();
    final OfflineShopActivity shop = store(0);
    final TextView focus = view(shop, R.id.focus);
    assertEquals("关注", focus.getText().toString());
    focus.performClick();
    waitUntil("followed", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return "取消关注".contentEquals(focus.getText());
      }
    });
    // The first follow row must belong to the store just followed.
    assertEquals("252", Records.str(api.records().table("shop_follows").get(0), "store_id"));

    EditText message = view(shop, R.id.leave_message);
    message.setText("明天几点开门？");
    view(shop, R.id.leave_message_button).performClick();
    // The handled count of 1 comes from a message already stored, which is why the new one lands
    // at index 1.
    waitText(shop, "未处理留言：1");
    assertTrue(screenText(shop).contains("已处理留言：1"));
    assertEquals("", message.getText().toString());
    assertEquals("明天几点开门？", Records.str(api.records().table("store_messages").get(1), "message_cont"));

    // A map app's package is registered with the shadow package manager, so the address tap has an
    // app to offer in its dialog.
    PackageInfo map = new PackageInfo();
    map.packageName = "com.autonavi.minimap";
    shadowOf(app().getPackageManager()).installPackage(map);
    view(shop, R.id.ll_address).performClick();
    ListView maps = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
    row(maps, 0).performClick();
    Intent navi = shadowOf(app()).getNextStartedActivity();
    // The navigation intent's URI must use the map app's navigation scheme.
    assertTrue(navi.toUri(0), navi.toUri(0).startsWith("androidamap://navi"));
  }
}
