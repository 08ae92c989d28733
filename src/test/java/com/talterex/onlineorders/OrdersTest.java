/*
 * Walks the store owner's order screens from the order menu. It checks the pending after-sale
 * count, the order list's status tabs and search, and an order's detail. It then ships an order
 * and follows it from the shopper's side. Each step waits on rows or text before acting, and after
 * each action that writes, the test reads the record store to check the change.
 */
package com.talterex.onlineorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.order.ExpressInfoActivity;
import com.talterex.activity.order.OrderListActivity;
import com.talterex.mall.online.activity.order.OnlineDeliverGoodsListActivity;
import com.talterex.mall.online.activity.order.OnlineOrderDetailActivity;
import com.talterex.mall.online.activity.order.OnlineOrderListActivity;
import com.talterex.mall.online.activity.order.OnlineOrderManageActivity;
import com.talterex.mall.online.activity.order.OrderDeliverActivity;

import org.junit.Test;

/** The order menu, orders by status with search, an order's detail, and shipping. */
public class OrdersTest extends OnlineOrdersCase {

  @Test
  public void menuShowsPendingAfterSalesAndEachTabItsStatus() throws Exception {
    OnlineOrderManageActivity menu = orderMenu();
    // The test expects exactly one after-sale request awaiting handling in the seeded data.
    waitText(menu, "1个待处理");
    OnlineOrderListActivity orders = open(menu, R.id.order_list_layout, OnlineOrderListActivity.class);
    rows(orders, "202403011000001");
    tab(orders, 2); // 待收货: the shipped orders
    rows(orders, "202402201000002");
    tab(orders, 4); // 售后
    rows(orders, "202402011000004");
    ((EditText) view(orders, R.id.search_text)).setText("1000003");
    view(orders, R.id.search_button).performClick();
    // With no texts, rows waits for an adapter count of zero: the search term only matches
    // 202402101000003, which sits on the review tab and not on the after-sale tab.
    rows(orders);
    tab(orders, 3); // 待评价
    ListView toReview = rows(orders, "202402101000003");

    row(toReview, 0).findViewById(R.id.order_detail).performClick();
    OnlineOrderDetailActivity detail = next(OnlineOrderDetailActivity.class);
    waitText(detail, "202402101000003");
    String text = screenText(detail);
    // The detail joins the shopper's name and phone with two spaces and also shows the goods title
    // and the amount.
    assertTrue(text, text.contains("陈东  13800000002") && text.contains("明前绿茶 250g") && text.contains("25.00"));
  }

  @Test
  public void shippedOrderIsTrackedByTheShopper() throws Exception {
    OnlineDeliverGoodsListActivity toShip = open(orderMenu(), R.id.deliver_goods_layout, OnlineDeliverGoodsListActivity.class);
    row(rows(toShip, "202403051000005"), 0).findViewById(R.id.order_deliver).performClick();
    OrderDeliverActivity deliver = next(OrderDeliverActivity.class);
    waitText(deliver, "中通快递");
    ListView companies = view(deliver, R.id.listview);
    // Checks the second company row, which the assertions below expect to be 中通快递.
    row(companies, 1).findViewById(R.id.checkbox).performClick();
    // The company rows hold views with the same express id, so expressNumber types into the first
    // EditText carrying it.
    expressNumber(deliver, "ZT2000000005");
    view(deliver, R.id.confirm).performClick();
    waitClosed(deliver);
    // Shipping must set order 5 to status 2 and record the chosen company's name.
    assertEquals("2", field("orders", "order_id", "5", "order_status"));
    assertEquals("中通快递", field("orders", "order_id", "5", "express_name"));

    // The no-argument logIn switches accounts, so the shipped order is viewed from the shopper's
    // order list with its tracking button.
    logIn();
    OrderListActivity mine = open(home(3), R.id.order_record, OrderListActivity.class);
    ListView rows = rows(mine, "查看物流");
    row(rows, 0).findViewById(R.id.button1).performClick();
    ExpressInfoActivity express = next(ExpressInfoActivity.class);
    waitText(express, "ZT2000000005");
    waitText(express, "商家已发货，中通快递已揽收");
  }
}
