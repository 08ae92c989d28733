/*
 * Handles after-sale requests from the order menu. A refund request is agreed and must move to the
 * handled tab. A seeded return is refunded and then seen as done by the shopper on the Me tab. An
 * exchange is marked received and then shipped with a courier and a tracking number. The request
 * objects from request are kept and read after each step, so the API records are expected to
 * change those same objects.
 */
package com.talterex.onlineorders;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.order.AfterSaleListActivity;
import com.talterex.activity.order.ExpressInfoActivity;
import com.talterex.activity.order.PaybackDetailActivity;
import com.talterex.mall.online.activity.order.OnlineAfterSaleOrderListActivity;
import com.talterex.mall.online.activity.order.OnlineOrderChangeGoodsDetailCopyActivity;
import com.talterex.mall.online.activity.order.OnlineOrderDetailCopyActivity;
import com.talterex.mall.online.activity.order.OnlineOrderReturnGoodsMoneyDetailCopyActivity;
import com.talterex.mall.online.activity.order.OrderDeliverActivity;
import com.talterex.view.flowlineview.FLowLineView;
import com.talterex.view.flowlineview.FlowChart;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** After-sale requests, unhandled and handled, and handling a refund, a return and an exchange. */
public class AfterSaleTest extends OnlineOrdersCase {

  private OnlineAfterSaleOrderListActivity afterSales() throws Exception {
    return open(orderMenu(), R.id.after_sale_order_layout, OnlineAfterSaleOrderListActivity.class);
  }

  @Test
  public void refundIsAgreedOnceAndThenListedAsHandled() throws Exception {
    JsonObject asked = request("2", "1");
    OnlineAfterSaleOrderListActivity list = afterSales();
    ListView rows = rows(list, "仅退款", "退款退货");
    row(rows, 0).findViewById(R.id.tv_look_detail).performClick();
    OnlineOrderDetailCopyActivity refund = next(OnlineOrderDetailCopyActivity.class);
    waitText(refund, "待处理");

    view(refund, R.id.tv_agreen_return_money).performClick();
    waitClosed(refund);
    // deal_status 3 is what a finished request holds here; the same value is expected after a
    // return is refunded and after an exchange is shipped.
    assertEquals("3", asked.get("deal_status").getAsString());

    tab(list, 1);
    rows(list, "已完成");
  }

  @Test
  public void returnIsRefundedAndTheShopperSeesItDone() throws Exception {
    ListView rows = rows(afterSales(), "退款退货");
    row(rows, 0).findViewById(R.id.tv_look_detail).performClick();
    OnlineOrderReturnGoodsMoneyDetailCopyActivity back = next(OnlineOrderReturnGoodsMoneyDetailCopyActivity.class);
    waitText(back, "已同意");
    view(back, R.id.tv_look_logistics).performClick();
    waitText(next(ExpressInfoActivity.class), "SF1000000003");
    view(back, R.id.tv_comfirm_return_money).performClick();
    toast("退款成功");
    waitClosed(back);
    assertEquals("3", field("after_sales", "after_id", "1", "deal_status"));

    // Switches to the shopper's account, whose after-sale list is opened from the Me tab.
    logIn("13800000002", "654321");
    AfterSaleListActivity mine = open(home(3), R.id.after_sale, AfterSaleListActivity.class);
    row(rows(mine, "已完成"), 0).findViewById(R.id.detail).performClick();
    final FLowLineView flow = view(next(PaybackDetailActivity.class), R.id.view);
    // The progress chart keeps its steps in a private field, read by reflection. The steps fill in
    // asynchronously, so the test waits before reading the first one.
    final Field charts = FLowLineView.class.getDeclaredField("flowCharts");
    charts.setAccessible(true);
    waitUntil("progress", () -> !((List<?>) charts.get(flow)).isEmpty());
    assertEquals("已完成", ((List<FlowChart>) charts.get(flow)).get(0).getBottomName());
  }

  @Test
  public void exchangeIsReceivedThenShipped() throws Exception {
    JsonObject asked = request("3", "3");
    ListView rows = rows(afterSales(), "换货", "退款退货");
    row(rows, 0).findViewById(R.id.tv_look_detail).performClick();
    OnlineOrderChangeGoodsDetailCopyActivity exchange = next(OnlineOrderChangeGoodsDetailCopyActivity.class);
    view(exchange, R.id.tv_comfirm).performClick();
    // Receipt counts as confirmed once sure_time appears on the request, and deal_status then
    // reads 1 until the goods are shipped.
    waitUntil("received", () -> asked.has("sure_time"));
    assertEquals("1", asked.get("deal_status").getAsString());
    // Confirming receipt shows a progress dialog, and the next step waits until it is hidden.
    waitUntil("progress dialog hidden", () -> !ShadowDialog.getLatestDialog().isShowing());

    view(exchange, R.id.tv_ship_order).performClick();
    OrderDeliverActivity deliver = next(OrderDeliverActivity.class);
    waitText(deliver, "顺丰速运");
    // The first listed courier is chosen before the tracking number is typed.
    row((ListView) view(deliver, R.id.listview), 0).findViewById(R.id.checkbox).performClick();
    expressNumber(deliver, "SF3000000003");
    view(deliver, R.id.confirm).performClick();
    waitClosed(deliver);
    assertEquals("3", asked.get("deal_status").getAsString());

    view(exchange, R.id.tv_look_logistics).performClick();
    // The exchange's logistics must show the tracking number just entered.
    waitText(next(ExpressInfoActivity.class), "SF3000000003");
  }
}
