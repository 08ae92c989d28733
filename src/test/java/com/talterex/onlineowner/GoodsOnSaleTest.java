/*
 * Exercises the owner's on-sale and warehouse goods lists against the record store. The on-sale
 * test sets the three flags of one item, clears one again, takes that item off sale and deletes
 * another. It checks the goods table after each write. The warehouse test puts a passed item on
 * sale, opens a failed item's violation detail from the second tab, and deletes that item from the
 * first tab. After every action, rows are found again by their text instead of reusing the view
 * that was clicked.
 */
package com.talterex.onlineowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import apistub.Records;

import com.talterex.R;
import com.talterex.mall.online.activity.goods.GoodsSellingActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseActivity;
import com.talterex.mall.online.activity.goods.GoodsViolationDetailActivity;

import org.junit.Test;

/** Goods on sale and in the warehouse: shelf moves, flags, deletes and violations. */
public class GoodsOnSaleTest extends OnlineOwnerCase {

  @Test
  public void flagsTakeOffAndDeleteOnSale() throws Exception {
    view(goodsMenu(), R.id.layout_sell).performClick();
    GoodsSellingActivity selling = next(GoodsSellingActivity.class);
    ListView list = goodsList(selling);
    View tea = waitRow(list, "明前绿茶 250g", true);
    assertTrue(visibleText(tea).contains("10%"));
    // Each flag starts unselected; the wait reads a freshly found row each time, not the view just
    // clicked.
    for (final int flag : new int[]{R.id.button2, R.id.button3, R.id.button4}) {
      assertTrue(!tea.findViewById(flag).isSelected());
      tea.findViewById(flag).performClick();
      waitUntil("flag set", () -> rowWith(list, "明前绿茶 250g").findViewById(flag).isSelected());
    }
    tea = rowWith(list, "明前绿茶 250g");
    assertTrue(tea.findViewById(R.id.button2).isSelected() && tea.findViewById(R.id.button3).isSelected());
    // Clearing button3 must leave is_hot at 1 and is_new at 0, as the assertions below expect.
    tea.findViewById(R.id.button3).performClick();
    waitUntil("hot cleared", () -> !rowWith(list, "明前绿茶 250g").findViewById(R.id.button3).isSelected());
    assertEquals("1", Records.str(api.records().find("goods", "goods_id", "3"), "is_hot"));
    assertEquals("0", Records.str(api.records().find("goods", "goods_id", "3"), "is_new"));

    // button1 takes the item off sale: its row leaves this list and on_sale becomes 0.
    rowWith(list, "明前绿茶 250g").findViewById(R.id.button1).performClick();
    waitRow(list, "明前绿茶 250g", false);
    assertEquals("0", Records.str(api.records().find("goods", "goods_id", "3"), "on_sale"));
    // delete removes the record itself, so find returns null for goods_id 4.
    rowWith(list, "竹制茶匙").findViewById(R.id.delete).performClick();
    waitRow(list, "竹制茶匙", false);
    assertNull(api.records().find("goods", "goods_id", "4"));
  }

  @Test
  public void warehousePutsPassedGoodsOnSaleAndShowsViolations() throws Exception {
    view(goodsMenu(), R.id.layout_storehouse).performClick();
    GoodsStorehouseActivity store = next(GoodsStorehouseActivity.class);
    ListView list = goodsList(store);
    View pot = waitRow(list, "紫砂壶", true);
    // 紫砂壶 sits in the warehouse with a failed review, so it is the item later found on the
    // violation tab.
    assertTrue(visibleText(pot).contains("审核失败"));
    waitRow(list, "白茶饼 357g", true).findViewById(R.id.up).performClick();
    waitRow(list, "白茶饼 357g", false);
    assertEquals("1", Records.str(api.records().find("goods", "goods_id", "6"), "on_sale"));

    // The tab switch must wait for the current load to end.
    loaded(store);
    ((android.view.ViewGroup) view(store, R.id.title_layout)).getChildAt(1).performClick();
    // Both lists show 紫砂壶, so the wait also needs the detail button, which marks a violation-tab
    // row just as the up button marks a warehouse row.
    waitUntil("violation rows", () -> rowWith(list, "紫砂壶") != null && rowWith(list, "紫砂壶").findViewById(R.id.detail) != null);
    rowWith(list, "紫砂壶").findViewById(R.id.detail).performClick();
    GoodsViolationDetailActivity detail = next(GoodsViolationDetailActivity.class);
    // Several violation reasons are shown on separate lines, joined by a newline.
    waitText(detail, "商品图片含联系方式\n价格与描述不符");

    loaded(store);
    ((android.view.ViewGroup) view(store, R.id.title_layout)).getChildAt(0).performClick();
    waitUntil("warehouse rows", () -> rowWith(list, "紫砂壶") != null && rowWith(list, "紫砂壶").findViewById(R.id.up) != null);
    rowWith(list, "紫砂壶").findViewById(R.id.delete).performClick();
    waitRow(list, "紫砂壶", false);
    assertNull(api.records().find("goods", "goods_id", "5"));
  }
}
