/*
 * Checks the cart's money and selection logic through its views and the cart records. cart() opens
 * the cart from the Me tab and waits until settlement has a listener, which it takes as the wallet
 * being known. goodsRows() reads the goods list nested in the first store row. Totals are the
 * goods plus postage, less F-coin at 100 F per yuan, limited to what the wallet holds. In manage
 * mode the settlement button deletes instead, and the last test adds from a goods page and then
 * opens the cart.
 */
package com.talterex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apistub.Records;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.ShopCarActivity;
import com.talterex.mall.online.activity.GoodsDetailActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cart: opened from the Me tab and from a goods page; quantities, selection, totals, delete. */
public class CartTest extends OrdersTestCase {

  /** The cart from the Me tab, with its seeded store row loaded and the wallet known. */
  static ShopCarActivity cart() throws Exception {
    view(home(3), R.id.tools_shop_car).performClick();
    final ShopCarActivity cart = next(ShopCarActivity.class);
    waitRows((ListView) view(cart, R.id.listview));
    // Totals read before this wait could lack the F-coin deduction, so a listener on settlement is
    // taken as the sign the wallet has loaded.
    waitUntil("wallet", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return view(cart, R.id.settlement).hasOnClickListeners();
      }
    });
    return cart;
  }

  /** The goods rows of the cart's first store. */
  static ListView goodsRows(ShopCarActivity cart) {
    // The goods list is nested inside the store row, so callers read it again after each change
    // rather than keeping it.
    return row((ListView) view(cart, R.id.listview), 0).findViewById(R.id.listview);
  }

  @Test
  public void quantitiesSelectionAndTotals() throws Exception {
    logInBuyer();
    ShopCarActivity cart = cart();
    TextView total = view(cart, R.id.total_money);
    TextView express = view(cart, R.id.express);

    // Both lines are ticked: 40 for the teas, 5 for the spoon and 5.00 postage make 50.00. Only
    // the 560 F held comes off, as 5.60, leaving 44.40.
    view(cart, R.id.checkbox).performClick(); // all: 2 x 20 + 5, F-coin 900 wanted, 560 held
    assertEquals("44.40元", total.getText().toString());
    assertEquals("含邮费：5.00元", express.getText().toString());
    assertEquals("结算（2）", ((TextView) view(cart, R.id.settlement)).getText().toString());

    View tea = row(goodsRows(cart), "明前绿茶");
    tea.findViewById(R.id.add).performClick(); // 3 x 20 + 5
    // The new quantity is awaited in the record before the total is read: 70.00 less the same 5.60
    // gives 64.40.
    waitUntil("quantity stored", () -> "3".equals(Records.str(api.records().find("cart", "cart_id", "1"), "buy_num")));
    assertEquals("64.40元", total.getText().toString());

    // Unticking the spoon leaves 65.00. The 600 F wanted is still more than the 560 held, so the
    // total is 59.40 and the count drops to one.
    row(goodsRows(cart), "竹制茶匙").findViewById(R.id.checkbox_child).performClick(); // spoon off: 600 F wanted
    assertEquals("59.40元", total.getText().toString());
    assertEquals("结算（1）", ((TextView) view(cart, R.id.settlement)).getText().toString());
    // With nothing ticked the total is zero and postage is dropped.
    row(goodsRows(cart), "明前绿茶").findViewById(R.id.checkbox_child).performClick(); // none
    assertEquals("0.00元", total.getText().toString());
    assertEquals("不含邮费", express.getText().toString());
  }

  @Test
  public void deleteInManageMode() throws Exception {
    logInBuyer();
    final ShopCarActivity cart = cart();
    // In manage mode settlement reads 删除 and deletes the ticked lines instead of checking out.
    view(cart, R.id.textview_title_bar_right).performClick(); // 管理
    row(goodsRows(cart), "竹制茶匙").findViewById(R.id.checkbox_child).performClick();
    assertEquals("删除（1）", ((TextView) view(cart, R.id.settlement)).getText().toString());
    view(cart, R.id.settlement).performClick();
    // Both the record's removal and the reloaded list are awaited, so the row check below sees the
    // list after the reload.
    waitUntil("spoon deleted and list reloaded", () -> api.records().find("cart", "cart_id", "2") == null
        && goodsRows(cart).getAdapter().getCount() == 1);
    assertTrue(visibleText(row(goodsRows(cart), 0)).contains("明前绿茶"));
  }

  @Test
  public void addFromGoodsPageThenOpenCart() throws Exception {
    logInBuyer();
    // The goods page is started directly with the ids a store grid would pass.
    Intent intent = new Intent(app(), GoodsDetailActivity.class) // as a store's goods grid opens it
        .putExtra("goods_id", "3").putExtra("store_id", "301");
    GoodsDetailActivity goods = started(Robolectric.buildActivity(GoodsDetailActivity.class, intent));
    waitText(goods, "明前绿茶");
    // The cart is emptied first, so the row found after adding can only be the new one.
    api.records().table("cart").clear();
    view(goods, R.id.add_shop_car).performClick();
    waitUntil("added", () -> api.records().find("cart", "goods_id", "3") != null);
    view(goods, R.id.shop_car).performClick();
    ShopCarActivity cart = next(ShopCarActivity.class);
    waitRows((ListView) view(cart, R.id.listview));
    assertTrue(visibleText(row(goodsRows(cart), 0)).contains("明前绿茶"));
    assertTrue(screenText(cart).contains("绿野茶业"));
  }
}
