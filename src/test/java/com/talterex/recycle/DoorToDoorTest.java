/*
 * Covers door-to-door recycling reached from the recycling tab. A shared helper logs in and waits
 * for the categories to load. The tests then read the category screen, book a pickup through a
 * chain of pickers and dialogs, and work the order list and an order's detail. Bookings and
 * cancels are checked in the recycle_orders records of the stubbed API. The call button is checked
 * by the dial intent the app starts.
 */
package com.talterex.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.recycle.BigRecycleOrderDetailActivity;
import com.talterex.activity.recycle.BigRecycleOrderListActivity;
import com.talterex.activity.recycle.BigRecycleYuyueActivity;
import com.talterex.activity.recycle.NewBigRecycleActivity;
import com.talterex.activity.tools.address.AddressActivity;

import apistub.Records;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Door-to-door recycling: categories, booking a pickup, my orders with cancel, an order's detail. */
public class DoorToDoorTest extends AppTestCase {

  /** Logs in and opens the door-to-door home from the recycling tab, once its categories are in. */
  private static NewBigRecycleActivity doorToDoor() throws Exception {
    logIn();
    view(home(0), R.id.big_recycle).performClick();
    final NewBigRecycleActivity cats = next(NewBigRecycleActivity.class);
    // Waiting for one known category name makes sure the categories have arrived before any test
    // clicks further.
    waitUntil("categories", () -> screenText(cats).contains("废旧衣物"));
    return cats;
  }

  @Test
  public void categoriesWithTheirKinds() throws Exception {
    String shown = screenText(doorToDoor());
    // (?s) lets .* span line breaks, so the pattern checks only that each category comes before
    // its kinds in screen order.
    assertTrue(shown, shown.matches("(?s).*废旧家电.*冰箱.*洗衣机.*废旧衣物.*棉衣.*"));
  }

  @Test
  public void bookAPickupAtAnAddressPickedFromMyAddresses() throws Exception {
    view(doorToDoor(), R.id.tv_my_yuyue).performClick();
    final BigRecycleYuyueActivity book = next(BigRecycleYuyueActivity.class);
    waitUntil("default address", () -> screenText(book).contains("和平里一村3号楼2单元101"));

    view(book, R.id.rl_address).performClick();
    final AddressActivity addresses = next(AddressActivity.class);
    final ListView list = view(addresses, R.id.listview);
    waitUntil("addresses", () -> list.getAdapter().getCount() == 2);
    // Clicking the address row at index 1 picks it and finishes the address screen, as the next
    // line asserts.
    list.getAdapter().getView(1, null, list).performClick();
    assertTrue(addresses.isFinishing());
    // Robolectric does not return the result by itself, so the booking screen gets the address
    // screen's result code and intent by hand; the order is then expected to carry address_id "2".
    shadowOf(book).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(),
        shadowOf(addresses).getResultIntent());

    view(book, R.id.rl_recycle_null).performClick();
    Dialog cats = ShadowDialog.getLatestDialog();
    // The main looper is idled so that the dialog's pending work runs before its checkboxes are
    // collected.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // Only the first checkbox found depth first in the dialog's view tree is ticked, and the order
    // is then expected to hold recycle_goods "11".
    checkBoxes(cats.getWindow().getDecorView()).get(0).performClick();
    cats.findViewById(R.id.tv_commit).performClick();
    view(book, R.id.rl_time).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure).performClick();
    view(book, R.id.rl_time_duan).performClick();
    // Picks the ll_2 entry of the time-slot dialog, after which the order is expected to hold
    // app_time "1".
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_2).performClick();
    ((EditText) view(book, R.id.et_kg)).setText("30");
    view(book, R.id.tv_my_yuyue).performClick();
    // A successful submit finishes the screen, and only then is the new order looked up by
    // order_id "3".
    waitUntil("booked", book::isFinishing);

    JsonObject order = api.records().find("recycle_orders", "order_id", "3");
    assertEquals("11", Records.str(order, "recycle_goods"));
    assertEquals("2", Records.str(order, "address_id"));
    assertEquals("1", Records.str(order, "app_time"));
    assertEquals("30", Records.str(order, "order_weight"));
  }

  @Test
  public void cancelAPendingOrderAndCallTheCollectorOfAnother() throws Exception {
    view(doorToDoor(), R.id.tv_my_order).performClick();
    final BigRecycleOrderListActivity orders = next(BigRecycleOrderListActivity.class);
    final RecyclerView rows = view(orders, R.id.rv_list);
    // Counts laid-out children rather than adapter items, so the wait lasts until both rows are
    // actually on screen.
    waitUntil("orders", () -> rows.getChildCount() == 2);
    assertTrue(screenText(orders).matches("(?s).*预约中.*预约成功.*"));

    // Cancelling the first row stores status "4" for order 2, and the row's text changes to 订单取消
    // while the other row keeps 预约成功.
    rows.getChildAt(0).findViewById(R.id.tv_cancle).performClick();
    waitUntil("cancelled row", () -> screenText(orders).matches("(?s).*订单取消.*预约成功.*"));
    assertEquals("4", Records.str(api.records().find("recycle_orders", "order_id", "2"), "order_status"));

    // Child 1 is the order that stays booked after the cancel, and its detail shows the collector
    // 王师傅.
    rows.getChildAt(1).findViewById(R.id.ll_layout).performClick();
    final BigRecycleOrderDetailActivity detail = next(BigRecycleOrderDetailActivity.class);
    waitUntil("detail", () -> screenText(detail).contains("王师傅"));
    assertTrue(screenText(detail).matches("(?s).*预约成功.*R202405010001.*冰箱.*50-200.*棉衣.*请先电话联系.*"));
    view(detail, R.id.rl_call).performClick();
    // The call button only starts an ACTION_DIAL intent with the collector's number, which
    // Robolectric records instead of running.
    Intent dial = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13900000009", dial.getDataString());
  }

  /**
   * Collects every CheckBox under a view, depth first in child order. A CheckBox's own children
   * are not searched, and a view that is neither a CheckBox nor a ViewGroup gives an empty list.
   */
  private static List<CheckBox> checkBoxes(View v) {
    List<CheckBox> found = new java.util.ArrayList<>();
    if (v instanceof CheckBox) {
      found.add((CheckBox) v);
    } else if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        found.addAll(checkBoxes(((ViewGroup) v).getChildAt(i)));
      }
    }
    return found;
  }
}
