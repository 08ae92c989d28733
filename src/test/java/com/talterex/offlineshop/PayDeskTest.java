/*
 * Pays at store 252's desk as the seeded merchant, with the bill split between points and cash.
 * For each typed amount the desk shows the points used and the cash left. Typing 20 at a 20% ratio
 * gives 400 F and 16.00 yuan, which is paid by asking WeChat. An amount the points fully cover
 * asks for confirmation in a dialog and goes straight to the result screen. The wallet of user 2
 * is read after payment to see how many points were taken.
 */
package com.talterex.offlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import apistub.OrderCommands;
import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.offline.activity.OfflinePayDeskActivity;
import com.talterex.mall.online.activity.order.OrderPayResultActivity;
import com.talterex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Paying at the store's desk with cash and F-coin (100 F = 1 yuan, up to the store's ratio). */
public class PayDeskTest extends OfflineShopCase {

  /** The verified seeded merchant (560 F) at the desk of the nearby store 252. */
  private OfflinePayDeskActivity desk() throws Exception {
    logIn("13800000002", "654321");
    view(store(0), R.id.pay_desk).performClick();
    final OfflinePayDeskActivity desk = next(OfflinePayDeskActivity.class);
    waitText(desk, "可用福分：560.0F");
    waitUntil("certification", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // verify_status is a private field of the desk, read by reflection; the tests act only
        // after it has been set.
        return ReflectionHelpers.getField(desk, "verify_status") != null;
      }
    });
    return desk;
  }

  private JsonObject wallet() {
    return api.records().find("wallets", "user_id", "2");
  }

  @Test
  public void cashAndPointsAskWeChatThenShowTheResult() throws Exception {
    OfflinePayDeskActivity desk = desk();
    waitText(desk, "最高可抵扣全部金额的20.0%");
    ((EditText) view(desk, R.id.edit)).setText("20");
    String text = screenText(desk);
    assertTrue(text, text.contains("400福分")); // 20 yuan x 20% = 4 yuan = 400 F
    assertTrue(text.contains("16.00元"));
    view(desk, R.id.save_bt).performClick();

    waitUntil("pay parameters asked", () -> !api.records().table("wechat_prepays").isEmpty());
    String orderId = Records.str(api.records().table("wechat_prepays").get(0), "order_id");
    JsonObject order = api.records().find("orders", "order_id", orderId);
    assertEquals("16.00", Records.str(order, "cash_money"));
    assertEquals("400", Records.str(order, "fortune_coin"));
    assertEquals("0", Records.str(order, "order_status")); // no WeChat here: unpaid
    // 560 F less the 400 used: the points are taken when the order is made, before any payment.
    assertEquals("160", Records.str(wallet(), "valid_fortune_coin"));

    // Marks the order paid in the API records; then a successful WeChat response is delivered to
    // the entry screen, which must lead to the result screen.
    OrderCommands.markPaid(api.records(), orderId); // WeChat's server told the shop
    PayResp resp = new PayResp();
    resp.errCode = 0;
    started(Robolectric.buildActivity(WXPayEntryActivity.class)).onResp(resp);
    OrderPayResultActivity result = next(OrderPayResultActivity.class);
    waitText(result, "和平里鲜果店");
    assertTrue(screenText(result).contains("16.00元"));
    assertTrue(screenText(result).contains("400F"));
  }

  @Test
  public void pointsCoverAnAmountWhoseProductIsInexactInDoubles() throws Exception {
    // The seeded store record is changed before the desk opens, so the desk reads a 100% ratio.
    api.records().find("offline_stores", "store_id", "252").addProperty("fortune_ratio", "100");
    OfflinePayDeskActivity desk = desk();
    waitText(desk, "最高可抵扣全部金额的100.0%");
    ((EditText) view(desk, R.id.edit)).setText("0.29"); // 0.29 * 100 is 28.999999999999996 in doubles
    // 29 F must be shown, not 28, so the points must not come from cutting the fraction off the
    // double product.
    assertEquals("29福分", textOf(desk, R.id.pay_fufen));
    assertEquals("0.00元", textOf(desk, R.id.pay_money));
  }

  @Test
  public void pointsCapWholeBillConfirmedInADialogThatCloses() throws Exception {
    api.records().find("offline_stores", "store_id", "252").addProperty("fortune_ratio", "100");
    OfflinePayDeskActivity desk = desk();
    ((EditText) view(desk, R.id.edit)).setText("9");
    // 9 yuan would take 900 F at 100%, but only 560 F are held, so 5.60 yuan is covered and 3.40
    // yuan is left in cash.
    assertTrue(screenText(desk).contains("3.40元")); // capped by the 560 F at hand
    ((EditText) view(desk, R.id.edit)).setText("5");
    assertTrue(screenText(desk).contains("0.00元"));
    view(desk, R.id.save_bt).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("本次消费需支付：500福分"));
    dialog.findViewById(R.id.bt_comfirm).performClick();
    assertFalse(dialog.isShowing());

    OrderPayResultActivity result = next(OrderPayResultActivity.class);
    waitText(result, "500F");
    // 560 F less the 500 paid leaves 60, and the newest order must be marked paid without any
    // WeChat step.
    assertEquals("60", Records.str(wallet(), "valid_fortune_coin"));
    assertEquals("1", Records.str(api.records().table("orders").get(api.records().table("orders").size() - 1), "order_status"));
  }
}
