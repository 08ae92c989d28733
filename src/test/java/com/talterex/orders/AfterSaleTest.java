/*
 * Walks the buyer's after-sale flow. form() opens the shipped order's request, picks one of three
 * kinds and returns the matching form. submit() fills in the reason, photo and remark, posts the
 * request, then checks the stored request and the order's new status. Each kind test adds only
 * what differs: the goods state for refund only, and the stored after_type of 1, 2 or 3. The last
 * test reads a request's progress from the detail screen's flow chart through reflection on its
 * private list.
 */
package com.talterex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.order.AfterSaleListActivity;
import com.talterex.activity.order.BasePaybackActivity;
import com.talterex.activity.order.ComplaintChoiceActivity;
import com.talterex.activity.order.ExchangeGoodsActivity;
import com.talterex.activity.order.OrderListActivity;
import com.talterex.activity.order.PaybackDetailActivity;
import com.talterex.activity.order.PaybackMoneyActivity;
import com.talterex.activity.order.PaybackMoneyAndGoodsActivity;
import com.talterex.view.flowlineview.FLowLineView;
import com.talterex.view.flowlineview.FlowChart;

import java.util.List;

import org.junit.Test;

/** After-sale: its kind, the three request forms with reason and photo, my requests, progress. */
public class AfterSaleTest extends OrdersTestCase {

  /** The shipped order's "申请售后", then the kind chosen on ComplaintChoiceActivity. */
  private static <T extends BasePaybackActivity> T form(int kind, Class<T> cls) throws Exception {
    logInBuyer();
    // The shipped order is the row holding the 确认收货 text, and its second button starts the
    // request.
    row(orderRows(orders(R.id.order_record)), "确认收货").findViewById(R.id.button2).performClick();
    ComplaintChoiceActivity choice = next(ComplaintChoiceActivity.class);
    // The goods rows are awaited before the text check, so the order's goods have loaded.
    waitRows((ListView) view(choice, R.id.listview));
    assertTrue(screenText(choice).contains("竹制茶匙"));
    // kind is the view id of one option on the choice screen, and cls must be the activity that
    // option opens, or next() fails.
    view(choice, kind).performClick();
    T form = next(cls);
    waitText(form, "竹制茶匙");
    return form;
  }

  /** Reason from the wheel (its first), a photo, a remark, then submit; back on my orders. */
  private JsonObject submit(BasePaybackActivity form, int reasonRow) throws Exception {
    // reasonRow differs by form, since the exchange form has its own id. The wheel's confirm keeps
    // the first reason, which is stored as reason_id 1.
    view(form, reasonRow).performClick();
    dialog(R.id.btn_myinfo_sure).findViewById(R.id.btn_myinfo_sure).performClick();
    GridView photos = view(form, R.id.gridview);
    // The first photo cell opens the picker. The upload is awaited before saving, so refund_img
    // can be checked against the /upload/ path.
    photos.getAdapter().getView(0, null, photos).findViewById(R.id.image).performClick();
    pickPhoto(form, "photo.png");
    waitUploaded(form, BasePaybackActivity.class);
    ((EditText) view(form, R.id.payback_remarks_text)).setText("茶匙断了");
    view(form, R.id.bt_save).performClick();
    OrderListActivity orders = next(OrderListActivity.class);
    assertEquals(3, orders.getIntent().getIntExtra("type", 0));
    // The new request is read at index 1 of after_sales, with index 0 already taken. Saving must
    // open my orders on type 3 and move order 2 to status 4.
    JsonObject request = api.records().table("after_sales").get(1);
    assertEquals("2", Records.str(request, "order_id"));
    assertEquals("1", Records.str(request, "reason_id"));
    assertTrue(Records.str(request, "refund_img").matches("/upload/\\d+\\.png"));
    assertEquals("茶匙断了", Records.str(request, "refund_desc"));
    assertEquals("4", Records.str(api.records().find("orders", "order_id", "2"), "order_status"));
    return request;
  }

  @Test
  public void refundOnly() throws Exception {
    PaybackMoneyActivity form = form(R.id.payback_money, PaybackMoneyActivity.class);
    // The form shows the refund cap for this order, 10.00.
    assertTrue(screenText(form).contains("最多10.00元"));
    view(form, R.id.goods_status).performClick();
    ListView states = dialog(R.id.listview).findViewById(R.id.listview);
    // Refund only also asks for the goods state, and 未收货 is stored as goods_status 1.
    row(states, "未收货").performClick();
    JsonObject request = submit(form, R.id.payback_reason);
    assertEquals("1", Records.str(request, "after_type"));
    assertEquals("1", Records.str(request, "goods_status"));
  }

  @Test
  public void returnAndRefund() throws Exception {
    PaybackMoneyAndGoodsActivity form = form(R.id.payback_money_and_goods, PaybackMoneyAndGoodsActivity.class);
    // Return and refund is stored as after_type 2.
    assertEquals("2", Records.str(submit(form, R.id.payback_reason), "after_type"));
  }

  @Test
  public void exchange() throws Exception {
    ExchangeGoodsActivity form = form(R.id.exchange_goods, ExchangeGoodsActivity.class);
    // Exchange passes its own reason row id and is stored as after_type 3.
    assertEquals("3", Records.str(submit(form, R.id.exchange_goods_reason), "after_type"));
  }

  @Test
  public void myRequestsAndProgress() throws Exception {
    logInBuyer();
    view(home(3), R.id.after_sale).performClick();
    AfterSaleListActivity list = next(AfterSaleListActivity.class);
    ListView rows = waitRows((ListView) view(list, R.id.listview));
    String row = visibleText(row(rows, 0));
    assertTrue(row, row.contains("绿野茶业") && row.contains("退款退货") && row.contains("已同意") && row.contains("竹制茶匙"));
    row(rows, 0).findViewById(R.id.detail).performClick();
    PaybackDetailActivity detail = next(PaybackDetailActivity.class);
    final FLowLineView flow = view(detail, R.id.view);
    // The flow chart's steps sit in a private field named flowCharts, read by reflection, so the
    // test breaks if the view's field changes.
    final java.lang.reflect.Field f = FLowLineView.class.getDeclaredField("flowCharts");
    f.setAccessible(true);
    waitUntil("progress", () -> !((List<?>) f.get(flow)).isEmpty());
    List<FlowChart> steps = (List<FlowChart>) f.get(flow);
    // Steps come newest first: the agreement, then the submitted request with its time.
    assertEquals("已同意", steps.get(0).getBottomName());
    assertEquals("提交退款退货申请", steps.get(1).getBottomName());
    assertEquals("2024-02-05 09:00:00", steps.get(1).getTime());
  }
}
