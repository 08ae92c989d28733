/*
 * Drives the buyer's order screens against the stubbed API whose records api.records() exposes.
 * Each test logs in the seeded buyer, opens a Me-tab entry through the OrdersTestCase helpers and
 * waits for the shown tab's rows. It then checks either the screen text or the order records
 * behind it. Each cancel or receipt is checked twice: once by the stored order_status that
 * status() reads, and once by the reloaded list. The tracking tests follow a row's button into the
 * express screen, and one of them rebuilds that screen to see it load again.
 */
package com.talterex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import apistub.Records;

import com.talterex.R;
import com.talterex.activity.order.ExpressInfoActivity;
import com.talterex.activity.order.OrderDetailActivity;
import com.talterex.activity.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My orders by status, an order's detail, cancel, confirm receipt and tracking. */
public class OrdersTest extends OrdersTestCase {

  /**
   * Reads order_status as a string from the "orders" table, so a test sees what a click stored and
   * not only what the screen shows.
   */
  private String status(String orderId) {
    return Records.str(api.records().find("orders", "order_id", orderId), "order_status");
  }

  @Test
  public void theMeTabEntriesOpenTheirStatus() throws Exception {
    logInBuyer();
    // The record entry shows four rows for the seeded buyer, while the unpaid and to-review
    // entries below show one row each.
    assertEquals(4, orderRows(orders(R.id.order_record)).getAdapter().getCount());
    ListView unpaid = orderRows(orders(R.id.order_wait_pay));
    assertEquals(1, unpaid.getAdapter().getCount());
    assertTrue(visibleText(row(unpaid, 0)).contains("未付款"));
    ListView toReview = orderRows(orders(R.id.order_wait_evaluate));
    assertEquals(1, toReview.getAdapter().getCount());
    assertTrue(visibleText(row(toReview, 0)).contains("去评价"));
    final OrderListActivity toShip = orders(R.id.order_wait_express);
    // The to-ship tab has no rows, so the test waits for its empty-state background to become
    // visible instead of counting rows.
    waitUntil("empty tab", () -> toShip.findViewById(R.id.ll_root_null_bg).getVisibility() == View.VISIBLE);
  }

  @Test
  public void detailThenCancelReloadsTheList() throws Exception {
    logInBuyer();
    OrderListActivity orders = orders(R.id.order_wait_pay);
    final ListView rows = orderRows(orders);
    row(rows, 0).performClick();
    OrderDetailActivity detail = next(OrderDetailActivity.class);
    waitText(detail, "等待买家付款");
    assertTrue(screenText(detail).contains("收货人：陈东"));
    assertTrue(screenText(detail).contains("明前绿茶 250g"));
    assertTrue(screenText(detail).contains("25.00元"));

    view(detail, R.id.button2).performClick(); // 取消
    // The detail screen finishes once the cancel has gone through, and only then is the stored
    // status read, so the assertion does not race the request.
    waitUntil("detail closed", detail::isFinishing);
    assertEquals("6", status("1"));
    // Robolectric does not hand a finished activity's result to its caller, so the detail's result
    // intent is passed to the list by hand; the list then reloads and drops the cancelled order.
    shadowOf(orders).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
    waitUntil("list reloaded", () -> rows.getAdapter().getCount() == 0);
  }

  @Test
  public void cancelAndConfirmFromTheListReloadIt() throws Exception {
    logInBuyer();
    final ListView rows = orderRows(orders(R.id.order_record));
    row(rows, "未付款").findViewById(R.id.button2).performClick(); // 取消
    // The wait needs both the stored status and the row at index 3 showing 取消订单, so a list that
    // has not yet reloaded cannot pass.
    waitUntil("cancelled and reloaded", () -> "6".equals(status("1")) && visibleText(row(rows, 3)).contains("取消订单"));
    row(rows, "确认收货").findViewById(R.id.button3).performClick();
    // Confirming receipt of order 2 stores status "3", and its reloaded row at index 2 then offers
    // 去评价.
    waitUntil("received and reloaded", () -> "3".equals(status("2")) && visibleText(row(rows, 2)).contains("去评价"));
  }

  @Test
  public void trackAShipment() throws Exception {
    logInBuyer();
    row(orderRows(orders(R.id.order_record)), "查看物流").findViewById(R.id.button1).performClick();
    ExpressInfoActivity express = next(ExpressInfoActivity.class);
    waitText(express, "SF1000000001");
    ListView steps = waitRows((ListView) view(express, R.id.listview));
    // The express screen lists two tracking steps, and the first row holds the step text checked
    // below.
    assertEquals(2, steps.getAdapter().getCount());
    assertTrue(visibleText(row(steps, 0)).contains("快件已到达北京朝阳营业点"));
  }

  @Test
  public void trackingSurvivesRecreation() throws Exception {
    logInBuyer();
    row(orderRows(orders(R.id.order_record)), "查看物流").findViewById(R.id.button1).performClick();
    // The screen is built again through a controller from the intent that
    // started(ExpressInfoActivity.class) returns, so that it can be recreated later.
    ActivityController<ExpressInfoActivity> controller =
        Robolectric.buildActivity(ExpressInfoActivity.class, started(ExpressInfoActivity.class));
    waitText(started(controller), "SF1000000001");
    controller.recreate(); // e.g. the user switches the system language
    // After recreation, the fresh instance from controller.get() must load and show the tracking
    // number again.
    waitText(controller.get(), "SF1000000001");
  }
}
