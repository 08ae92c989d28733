/*
 * Drives the collection screen, reached from the Me tab, through its three tabs, each with its own
 * fragment and list. open clicks the collection entry and takes the next started activity, and tab
 * clicks a title-strip child by index. list waits for the tab's fragment to be visible and then
 * for its list to hold rows. Each test checks list text and the extras of the intent a row starts,
 * or the api's records.
 */
package com.talterex.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.activity.user.fragment.BrandFragment;
import com.talterex.activity.user.fragment.GoodsFragment;
import com.talterex.activity.user.fragment.StoreFragment;
import com.talterex.mall.offline.activity.OfflineShopActivity;
import com.talterex.mall.online.activity.GoodsDetailActivity;
import com.talterex.mall.online.activity.OnlineShopActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Collections: followed shops, collected goods and brands; each opens its screen; un-collect. */
public class CollectionsTest extends UserCentreCase {

  @Test
  public void eachTabListsAndOpensItsScreen() throws Exception {
    // A follow of store 257 by user 1 is added before the screen opens, so the shops tab lists it,
    // and the store_id extra checked below comes from this record.
    JsonObject follow = new JsonObject();
    follow.addProperty("user_id", "1");
    follow.addProperty("store_id", "257");
    api.records().insert("shop_follows", "follow_id", follow);
    CollectionActivity collection = open();

    ListView shops = list(collection, StoreFragment.class);
    assertTrue(screenText(collection).contains("老街米粉馆"));
    row(shops, 0).performClick();
    assertEquals("257", started(OfflineShopActivity.class).getStringExtra("store_id"));

    // Title-strip index 1 selects the goods tab; index 2 further down selects brands.
    tab(collection, 1);
    ListView goods = list(collection, GoodsFragment.class);
    waitText(collection, "有机大米 5kg");
    row(goods, 0).performClick();
    Intent detail = started(GoodsDetailActivity.class);
    assertEquals("1", detail.getStringExtra("goods_id"));
    assertEquals("301", detail.getStringExtra("store_id"));

    tab(collection, 2);
    ListView brands = list(collection, BrandFragment.class);
    waitText(collection, "绿野茶业");
    row(brands, 0).performClick();
    assertEquals("301", started(OnlineShopActivity.class).getStringExtra("store_id"));
  }

  @Test
  public void uncollectRemovesTheCheckedGoods() throws Exception {
    CollectionActivity collection = open();
    tab(collection, 1);
    final ListView goods = list(collection, GoodsFragment.class);
    view(collection, R.id.textview_title_bar_right).performClick();
    row(goods, 0).findViewById(R.id.checkbox).performClick();
    view(collection, R.id.delete).performClick();
    // The count is asserted straight after the click, but the stored record is polled, so the row
    // leaves the adapter before the collections table changes.
    assertEquals(0, goods.getAdapter().getCount());
    waitUntil("goods un-collected", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return api.records().where("collections", "goods_id", "1").isEmpty();
      }
    });
  }

  private static CollectionActivity open() throws Exception {
    view(me(), R.id.collection_layout).performClick();
    return next(CollectionActivity.class);
  }

  private static void tab(CollectionActivity collection, int i) {
    ((ViewGroup) view(collection, R.id.title_content)).getChildAt(i).performClick();
  }

  /**
   * There are two waits: one until a visible fragment of cls exists, then another inside rows
   * until its listview holds rows.
   */
  private static ListView list(final CollectionActivity collection, final Class<? extends Fragment> cls) throws Exception {
    waitUntil(cls.getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return shown(collection, cls) != null;
      }
    });
    return rows(shown(collection, cls).getView(), R.id.listview);
  }

  private static Fragment shown(CollectionActivity collection, Class<? extends Fragment> cls) {
    for (Fragment f : collection.getSupportFragmentManager().getFragments()) {
      // Requiring isVisible picks the selected tab's fragment. The method returns null until that
      // fragment is shown, and the wait in list polls for that.
      if (cls.isInstance(f) && f.isVisible()) {
        return f;
      }
    }
    return null;
  }
}
