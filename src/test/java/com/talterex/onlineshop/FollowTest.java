/*
 * Toggles following a brand store from its front page and from its detail page. Each time it
 * checks both the follower count on screen and the matching collections record, then checks the
 * share text. follow() scans store 301's collections for a row of the given user with type brand.
 * It returns null when none matches, so null means not followed.
 */
package com.talterex.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.online.activity.OnlineShopActivity;
import com.talterex.mall.online.activity.OnlineShopDetailActivity;

import org.junit.Test;

/** Following a brand store and sharing it, from the store front and from its detail page. */
public class FollowTest extends OnlineShopCase {

  private JsonObject follow(String user) {
    for (JsonObject c : api.records().where("collections", "store_id", "301")) {
      // Both the user and the type must match; collection rows of any other type for the same
      // store are ignored.
      if (user.equals(Records.str(c, "user_id")) && "brand".equals(Records.str(c, "type"))) {
        return c;
      }
    }
    return null;
  }

  @Test
  public void collectedBrandUnfollowsFollowsAndShares() throws Exception {
    // Tab 2 of the collections holds brands, and the store shown there starts with a count of 1
    // that is this user's follow.
    openFirstCollected(2);
    final OnlineShopActivity store = next(OnlineShopActivity.class);
    waitText(store, "明前绿茶 250g");
    final TextView followers = view(store, R.id.star);
    assertEquals("1", followers.getText().toString());

    // Each tap flips the follow state, so two taps bring the count back to 1 and the record back.
    view(store, R.id.focus_image).performClick();
    waitUntil("unfollowed", () -> "0".equals(followers.getText().toString()));
    assertNull(follow("1"));
    view(store, R.id.focus_image).performClick();
    waitUntil("followed again", () -> "1".equals(followers.getText().toString()));
    assertNotNull(follow("1"));

    view(store, R.id.share_image).performClick();
    assertTrue(shared().startsWith("【绿野茶业】复制这段描述￥"));
  }

  @Test
  public void storeDetailShowsTheStoreFollowsAndShares() throws Exception {
    // A second user logs in, so this follow is added to the existing one and the count must reach
    // 2.
    logIn("13800000002", "654321");
    OnlineShopActivity store = storeFromBrandList();
    view(store, R.id.shops_logo).performClick();
    OnlineShopDetailActivity detail = next(OnlineShopDetailActivity.class);
    waitText(detail, "高山茶园直供");
    assertTrue(screenText(detail).contains("2023-05-20"));

    view(detail, R.id.focus_image).performClick();
    final TextView followers = view(detail, R.id.star);
    waitUntil("followed", () -> "2".equals(followers.getText().toString()));
    assertNotNull(follow("2"));

    view(detail, R.id.share_image).performClick();
    assertTrue(shared().startsWith("【绿野茶业】"));
  }
}
