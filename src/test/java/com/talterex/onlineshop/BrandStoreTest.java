/*
 * Opens the first brand store from the brand list and checks its front page. The checks cover the
 * header text, and switching to the category menu's second tab, which changes the goods grid. They
 * also cover the title bar's right button, which starts a dial intent. Last, a search opens a
 * result grid narrowed to one item, and tapping it opens the goods page carrying the store's id.
 */
package com.talterex.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.talterex.R;
import com.talterex.activity.GoodsSeacherResultActivity;
import com.talterex.mall.online.activity.GoodsDetailActivity;
import com.talterex.mall.online.activity.OnlineShopActivity;

import org.junit.Test;

/** A brand store front: header, category menu and goods, calling the store, searching in it. */
public class BrandStoreTest extends OnlineShopCase {

  @Test
  public void categoriesShowTheirGoodsAndCallDialsTheStore() throws Exception {
    final OnlineShopActivity store = storeFromBrandList();
    String header = screenText(store);
    assertTrue(header, header.contains("绿野茶业") && header.contains("128") && header.contains("绿茶") && header.contains("茶具"));
    final GridView goods = view(store, R.id.gridview);
    // The second category's item must be missing before its tab is tapped, so its later appearance
    // proves the switch loaded new goods.
    assertFalse(items(goods).contains("竹制茶匙"));

    ((ViewGroup) store.findViewById(R.id.placeholder_view).findViewById(R.id.title_content)).getChildAt(1).performClick();
    // The grid changes only after the category's goods load, so the test waits instead of
    // asserting at once.
    waitUntil("tea ware", () -> items(goods).contains("竹制茶匙"));
    assertTrue(items(goods).contains("青瓷茶具套装") && !items(goods).contains("明前绿茶"));

    view(store, R.id.textview_title_bar_right).performClick();
    // A dial intent carries no component, which is what nextSystemIntent checks before returning
    // it.
    Intent dial = nextSystemIntent();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:0731-88880301", dial.getDataString());
  }

  @Test
  public void searchListsTheStoresMatchingGoods() throws Exception {
    OnlineShopActivity store = storeFromBrandList();
    ((EditText) view(store, R.id.seacher_edit)).setText("茶具");
    view(store, R.id.bt_seacher).performClick();
    GoodsSeacherResultActivity result = next(GoodsSeacherResultActivity.class);
    final GridView goods = view(result, R.id.gridview);
    // The exact count is checked only after at least one result arrives, so an adapter that starts
    // empty does not fail the assertion.
    waitUntil("results", () -> goods.getAdapter().getCount() > 0);
    assertEquals(1, goods.getAdapter().getCount());
    assertTrue(items(goods).contains("青瓷茶具套装"));

    tapItem(goods, "青瓷茶具套装");
    GoodsDetailActivity detail = next(GoodsDetailActivity.class);
    waitText(detail, "一壶四杯");
    assertEquals("301", detail.getIntent().getStringExtra("store_id"));
  }
}
