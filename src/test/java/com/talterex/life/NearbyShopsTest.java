/*
 * Drives the buttons on each nearby-shop row, checking the row's state and then the stub's tables.
 * Following adds a shop_follows row and unfollowing removes it. Liking adds one daily_praises row
 * and raises praise_num once, and sharing raises share_num. Like and share first send a logged-out
 * user to login. The last test reads the intents started by the comment, logo and guide clicks,
 * installing a map app's package so the guide dialog offers it.
 */
package com.talterex.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.user.LoginActivity;
import com.talterex.fragment.lifechild.NearbyShopsFragment;
import com.talterex.mall.CommentActivity;
import com.talterex.mall.offline.activity.OfflineShopActivity;

import apistub.Records;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The nearby shops of the Life tab and what each row's buttons do. */
public class NearbyShopsTest extends LifeTestCase {

  /**
   * rows() waits until the list holds rows, so callers can index rows straight away.
   */
  private ListView nearby() throws Exception {
    return rows(shown(lifeTab(), NearbyShopsFragment.class));
  }

  @Test
  public void followThenUnfollow() throws Exception {
    logIn();
    final ListView list = nearby();
    assertTrue(rowText(list, 0).contains("关注"));
    row(list, 0).findViewById(R.id.focus).performClick();
    waitUntil("followed", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The unfollow label contains the follow label, so only the longer label marks the change.
        return rowText(list, 0).contains("取消关注");
      }
    });
    // The new shop_follows row names store 252, the shop on row 0.
    assertEquals("252", Records.str(api.records().table("shop_follows").get(0), "store_id"));
    // The reloaded list still marks the first F-coin shop.
    assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.fufen_status_has).getVisibility());

    row(list, 0).findViewById(R.id.focus).performClick();
    waitUntil("unfollowed", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Waits for the unfollow label to go, after which the shop_follows table has to be empty.
        return !rowText(list, 0).contains("取消关注");
      }
    });
    assertTrue(api.records().table("shop_follows").isEmpty());
  }

  @Test
  public void likeAndShareAskForLoginThenCountOnce() throws Exception {
    ListView list = nearby();
    // While logged out, both share and like start the login screen instead of acting.
    row(list, 0).findViewById(R.id.share).performClick();
    started(LoginActivity.class);
    row(list, 0).findViewById(R.id.great).performClick();
    started(LoginActivity.class);

    logIn();
    // A fresh list after login, so the rows carry the logged-in user's like state.
    final ListView mine = nearby();
    row(mine, 0).findViewById(R.id.great).performClick();
    waitUntil("liked", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return row(mine, 0).findViewById(R.id.great_image).isSelected();
      }
    });
    // A second like is refused with a toast. The single daily_praises row and a praise_num of 4
    // show it was counted only once.
    row(mine, 0).findViewById(R.id.great).performClick();
    assertEquals("已点过赞了", ShadowToast.getTextOfLatestToast());
    assertEquals(1, api.records().table("daily_praises").size());
    assertEquals("4", Records.str(api.records().find("dailies", "new_id", "31"), "praise_num"));

    row(mine, 0).findViewById(R.id.share).performClick();
    waitUntil("share counted", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Sharing is counted asynchronously, so the test waits for post 31's share_num to reach 1.
        return "1".equals(Records.str(api.records().find("dailies", "new_id", "31"), "share_num"));
      }
    });
  }

  @Test
  public void commentOpenShopAndNavigate() throws Exception {
    logIn();
    ListView list = nearby();
    row(list, 0).findViewById(R.id.comment).performClick();
    Intent comment = started(CommentActivity.class);
    // The comment screen gets the shop id as other and the post id as id.
    assertEquals("252", comment.getStringExtra("other"));
    assertEquals("31", comment.getStringExtra("id"));

    row(list, 2).findViewById(R.id.logo).performClick();
    assertEquals("260", started(OfflineShopActivity.class).getStringExtra("store_id"));

    // Installing the map app's package in the shadow package manager lets the guide dialog offer
    // that app.
    PackageInfo map = new PackageInfo();
    map.packageName = "com.autonavi.minimap";
    shadowOf(app().getPackageManager()).installPackage(map);
    row(list, 1).findViewById(R.id.guide).performClick();
    chooseInDialog("高德地图");
    Intent navi = shadowOf(app()).getNextStartedActivity();
    // The navigation intent's URI scheme shows which map app was chosen. The URI is also the
    // failure message.
    assertTrue(navi.toUri(0), navi.toUri(0).startsWith("androidamap://navi"));
  }
}
