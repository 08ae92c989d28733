/*
 * Checks that buying now and checking out the cart each create an order and ask for WeChat pay
 * parameters. Confirming a zero-amount cart order opens the pay result screen instead.
 * orderAskedToPay() waits for the first wechat_prepays entry and returns the order it names, so
 * each test can read that order's cash_money and status. The cart tests reuse CartTest's cart(),
 * so the wallet has loaded before amounts are read.
 */
package com.talterex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.createorder.CreateGoodsOrderActivity;
import com.talterex.activity.createorder.CreateShopCarOrderActivity;
import com.talterex.activity.tools.shopcar.ShopCarActivity;
import com.talterex.mall.online.activity.GoodsDetailActivity;
import com.talterex.mall.online.activity.order.OrderPayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Buying now and checking out the cart: the order is created and WeChat payment asked for. */
public class CheckoutTest extends OrdersTestCase {

  /** The order the stand-in created last, once WeChat pay parameters were asked for it. */
  private JsonObject orderAskedToPay() throws Exception {
    waitUntil("pay parameters asked", () -> !api.records().table("wechat_prepays").isEmpty());
    // The first prepay entry is taken, and its order_id is looked up in orders.
    JsonObject prepay = api.records().table("wechat_prepays").get(0);
    return api.records().find("orders", "order_id", Records.str(prepay, "order_id"));
  }

  @Test
  public void buyOneGoodsNow() throws Exception {
    logInBuyer();
    Intent intent = new Intent(app(), GoodsDetailActivity.class)
        .putExtra("goods_id", "3").putExtra("store_id", "301");
    GoodsDetailActivity goods = started(Robolectric.buildActivity(GoodsDetailActivity.class, intent));
    waitText(goods, "明前绿茶");
    view(goods, R.id.buy).performClick();
    CreateGoodsOrderActivity order = next(CreateGoodsOrderActivity.class);
    // The address text marks the order screen as loaded before its goods and amount are read.
    waitText(order, "和平里二村5号楼");
    assertTrue(screenText(order).contains("明前绿茶"));
    assertTrue(screenText(order).contains("23.00元")); // 20 - 200 F + 5 postage
    // The click waits until confirm has a listener.
    waitUntil("confirm ready", () -> view(order, R.id.confirm).hasOnClickListeners());
    view(order, R.id.confirm).performClick();

    JsonObject created = orderAskedToPay();
    assertEquals("23.00", Records.str(created, "cash_money"));
    assertEquals("0", Records.str(created, "order_status")); // no WeChat here: stays unpaid
  }

  @Test
  public void checkOutTheCart() throws Exception {
    logInBuyer();
    ShopCarActivity cart = CartTest.cart();
    // Ticking all gives the same 44.40 as the cart test, and both the order screen and the stored
    // cash_money must match it.
    view(cart, R.id.checkbox).performClick();
    view(cart, R.id.settlement).performClick();
    CreateShopCarOrderActivity order = next(CreateShopCarOrderActivity.class);
    waitText(order, "和平里二村5号楼");
    assertTrue(screenText(order).contains("竹制茶匙"));
    assertTrue(screenText(order).contains("44.40元"));
    view(order, R.id.confirm).performClick();

    JsonObject created = orderAskedToPay();
    assertEquals("44.40", Records.str(created, "cash_money"));
    assertEquals("0", Records.str(created, "order_status"));
    // Checking out must remove the ordered lines, leaving the cart table empty.
    assertTrue(api.records().table("cart").isEmpty());
  }

  @Test
  public void zeroAmountCartOrderShowsTheResult() throws Exception {
    logInBuyer();
    ShopCarActivity cart = CartTest.cart();
    row(CartTest.goodsRows(cart), "竹制茶匙").findViewById(R.id.checkbox_child).performClick(); // 500 F cover 5.00
    view(cart, R.id.settlement).performClick();
    CreateShopCarOrderActivity order = next(CreateShopCarOrderActivity.class);
    waitText(order, "和平里二村5号楼");
    // With 0.00 to pay, confirming opens the result screen, which must report success and the 500
    // F used.
    assertTrue(screenText(order).contains("0.00元"));
    view(order, R.id.confirm).performClick();

    OrderPayResultActivity result = next(OrderPayResultActivity.class);
    assertTrue(screenText(result).contains("订单支付成功"));
    assertTrue(screenText(result).contains("500F"));
  }
}
