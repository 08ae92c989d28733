/*
 * Pays an unpaid order from the list through WeChat, against the stubbed API records. The row's
 * pay button makes the app ask for prepay parameters, which land in the wechat_prepays table. The
 * test then plays WeChat's part: it builds a PayResp carrying that prepayid and feeds it to
 * WXPayEntryActivity. Success or failure is read off the pay result screen that the entry opens.
 */
package com.talterex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apistub.OrderCommands;
import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.online.activity.order.OrderPayResultActivity;
import com.talterex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Paying an unpaid order from the list with WeChat. */
public class PayTest extends OrdersTestCase {

  @Test
  public void payFromTheListStaysUnpaidUntilWeChatReportsIt() throws Exception {
    logInBuyer();
    row(orderRows(orders(R.id.order_wait_pay)), 0).findViewById(R.id.button3).performClick(); // 付款
    waitUntil("pay parameters asked", () -> !api.records().table("wechat_prepays").isEmpty());
    JsonObject prepay = api.records().table("wechat_prepays").get(0);
    assertEquals("1", Records.str(prepay, "order_id"));
    // Asking for prepay parameters leaves the order at status "0"; it changes only when markPaid
    // stores the payment.
    assertEquals("0", Records.str(api.records().find("orders", "order_id", "1"), "order_status"));

    OrderCommands.markPaid(api.records(), "1"); // WeChat's server told the shop
    PayResp resp = new PayResp();
    resp.errCode = 0;
    resp.prepayId = Records.str(prepay, "prepayid");
    WXPayEntryActivity entry = started(Robolectric.buildActivity(WXPayEntryActivity.class));
    entry.onResp(resp);

    OrderPayResultActivity result = next(OrderPayResultActivity.class);
    assertTrue(screenText(result).contains("订单支付成功"));
    assertTrue(screenText(result).contains("25.00元"));
  }

  @Test
  public void aCancelledPaymentShowsAFailure() throws Exception {
    logInBuyer();
    row(orderRows(orders(R.id.order_wait_pay)), 0).findViewById(R.id.button3).performClick(); // 付款
    waitUntil("pay parameters asked", () -> !api.records().table("wechat_prepays").isEmpty());
    PayResp resp = new PayResp();
    resp.errCode = -2; // the shopper cancels in WeChat
    resp.prepayId = Records.str(api.records().table("wechat_prepays").get(0), "prepayid");
    started(Robolectric.buildActivity(WXPayEntryActivity.class)).onResp(resp);

    String text = screenText(next(OrderPayResultActivity.class));
    // The screen text is passed as the assertion message, so a failure prints everything that was
    // shown.
    assertTrue(text, text.contains("订单支付失败") && !text.contains("订单支付成功"));
  }
}
