/*
 * Logs in as the shop owner and reaches the shop dashboard, from which the F-coin and cash balance
 * pages open. withdraw runs a withdrawal's steps in order: a commit without a card gets the
 * pick-a-card toast, the first bank card is picked and its result handed back, then a second
 * commit takes the pay password in a dialog. The tests then check the shop_wallets balance and the
 * withdrawals records in the api, for a right password and a wrong one.
 */
package com.talterex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.setting.ChangePayPasswordActivity;
import com.talterex.activity.tools.wallet.BankCardActivity;
import com.talterex.activity.tools.wallet.FCoinActivity;
import com.talterex.activity.tools.wallet.FCoinCashActivity;
import com.talterex.activity.tools.wallet.FCoinDetailListActivity;
import com.talterex.activity.tools.wallet.FCoinHistoryActivity;
import com.talterex.mall.offline.activity.OfflineMallActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** A shop's F-coin and cash balances, their detail, withdrawing to a card, and the history. */
public class ShopCashTest extends WalletCase {

  /** The seeded shop owner's dashboard, from the Me tab's shop entry. */
  static OfflineMallActivity dashboard() throws Exception {
    // The second user's phone and password. The shop entry is polled until it shows for this user.
    final MainActivity main = me("13800000002", "654321");
    waitUntil("the shop entry", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return view(main, R.id.tools_mall).getVisibility() == View.VISIBLE;
      }
    });
    view(main, R.id.tools_mall).performClick();
    return next(OfflineMallActivity.class);
  }

  /** The cash balance page, from the dashboard's money row. */
  static FCoinActivity cashBalance(OfflineMallActivity mall, String balance) throws Exception {
    view(mall, R.id.layout_money_record).performClick();
    FCoinActivity cash = next(FCoinActivity.class);
    waitText(cash, balance);
    return cash;
  }

  /** Opens the withdrawal, types the amount and confirms with the pay password. */
  static FCoinCashActivity withdraw(FCoinActivity balance, String amount, String password) throws Exception {
    view(balance, R.id.cash).performClick();
    FCoinCashActivity cash = next(FCoinCashActivity.class);
    waitText(cash, "当前可提现余额：88.50");
    ((EditText) view(cash, R.id.et_money)).setText(amount);
    view(cash, R.id.bt_commit).performClick();
    toast("请选择银行卡"); // two cards, neither the default

    view(cash, R.id.ll_chang_bank).performClick();
    BankCardActivity cards = next(BankCardActivity.class);
    row(waitRows((ListView) view(cards, R.id.listview)), 0).performClick();
    waitClosed(cards);
    // The finished BankCardActivity's result is delivered to the withdrawal screen by hand.
    // Without this, the picked card never reaches cash.
    shadowOf(cash).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    waitText(cash, "6228000000000003");

    view(cash, R.id.bt_commit).performClick();
    Dialog pay = dialog("确定");
    ((EditText) ((ViewGroup) pay.findViewById(R.id.pswView)).getChildAt(0)).setText(password);
    pay.findViewById(R.id.bt_comfirm).performClick();
    return cash;
  }

  @Test
  public void fCoinBalanceAndItsDetail() throws Exception {
    view(dashboard(), R.id.layout_f_record).performClick();
    FCoinActivity balance = next(FCoinActivity.class);
    waitText(balance, "福分余额");
    waitText(balance, "300");

    view(balance, R.id.textview_title_bar_right).performClick();
    FCoinDetailListActivity detail = next(FCoinDetailListActivity.class);
    ListView list = waitRows((ListView) view(detail, R.id.listview));
    assertEquals("顾客福分消费\n2024-05-01 10:00:00\n300F\n", visibleText(row(list, 0)));
  }

  @Test
  public void aFractionalFCoinAmountShowsItsCashValue() throws Exception {
    view(dashboard(), R.id.layout_f_record).performClick();
    FCoinActivity balance = next(FCoinActivity.class);
    waitText(balance, "300");
    view(balance, R.id.cash).performClick();
    FCoinCashActivity cash = next(FCoinCashActivity.class);
    ((EditText) view(cash, R.id.et_money)).setText("200."); // on the way to 200.5
    // "200." parses as 200 and shows as 2.0, so 100 F-coin are worth one unit of cash. A lone dot
    // counts as 0.
    assertEquals("=2.0元", textOf(cash, R.id.tv_cash_duihuan_hint));
    ((EditText) view(cash, R.id.et_money)).setText(".");
    assertEquals("=0元", textOf(cash, R.id.tv_cash_duihuan_hint));
  }

  @Test
  public void withdrawCashToAPickedCardThenSeeTheHistory() throws Exception {
    OfflineMallActivity mall = dashboard();
    FCoinCashActivity cash = withdraw(cashBalance(mall, "88.50"), "50", "112233");
    waitClosed(cash);
    // 88.50 minus the 50 withdrawn leaves 38.50. The new withdrawal is log 2, with card 3, the one
    // picked from row 0.
    assertEquals("38.50", api.records().find("shop_wallets", "user_id", "2").get("rmb_num").getAsString());
    JsonObject w = api.records().find("withdrawals", "log_id", "2");
    assertEquals("3", w.get("card_id").getAsString());
    assertEquals("50", w.get("money_num").getAsString());

    view(cashBalance(mall, "38.50"), R.id.history).performClick();
    final FCoinHistoryActivity history = next(FCoinHistoryActivity.class);
    final RecyclerView records = view(history, R.id.rl_history);
    waitUntil("records", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return records.getAdapter() != null;
      }
    });
    // Two records: this withdrawal of 50 and an earlier one of 20.00.
    assertEquals(2, records.getAdapter().getItemCount());
    waitText(history, "￥50");
    waitText(history, "￥20.00");
  }

  @Test
  public void aWrongPayPasswordLeadsToSettingOne() throws Exception {
    withdraw(cashBalance(dashboard(), "88.50"), "50", "000000");
    // A wrong password brings a dialog offering to set a pay password, and its confirm opens
    // ChangePayPasswordActivity.
    Dialog set = dialog("请设置提现支付密码");
    set.findViewById(R.id.bt_comfirm).performClick();
    next(ChangePayPasswordActivity.class);
    // The balance stays 88.50 and no withdrawal log 2 exists, so nothing was taken.
    assertEquals("88.50", api.records().find("shop_wallets", "user_id", "2").get("rmb_num").getAsString());
    assertNull(api.records().find("withdrawals", "log_id", "2"));
  }
}
