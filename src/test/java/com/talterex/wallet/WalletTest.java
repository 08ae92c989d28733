/*
 * Drives the wallet screens through Robolectric as a logged-in user, clicking views and waiting
 * for the text, rows, toasts and dialogs that the API replies produce. The card test also checks
 * what was saved by reading api.records() directly. Each next call follows the click that should
 * have started that screen, so clicks and next calls must keep their order.
 */
package com.talterex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.tools.wallet.BankCardActivity;
import com.talterex.activity.tools.wallet.BankCardAddActivity;
import com.talterex.activity.tools.wallet.FCoinDetailListActivity;
import com.talterex.activity.tools.wallet.WalletActivity;

import org.junit.Test;

/** My wallet: its balances and their detail, and my bank cards. */
public class WalletTest extends WalletCase {

  @Test
  public void balancesAndTheirDetail() throws Exception {
    view(me("13800000001", "123456"), R.id.tools_wallet).performClick();
    WalletActivity wallet = next(WalletActivity.class);
    // Both balances are awaited because they load asynchronously, and a check made right away
    // could fail.
    waitText(wallet, "150");
    waitText(wallet, "120");

    view(wallet, R.id.coin_2).performClick();
    FCoinDetailListActivity detail = next(FCoinDetailListActivity.class);
    ListView list = waitRows((ListView) view(detail, R.id.listview));
    assertEquals(2, list.getAdapter().getCount());
    String text = visibleText(row(list, 0)) + visibleText(row(list, 1));
    // The two rows are joined: each gives a title, a time and an amount, each followed by a
    // newline. Row 0 must be the later entry, so the list is expected newest first, with spends
    // signed minus and earnings plus.
    assertEquals("购物抵扣\n2024-05-02 12:00:00\n-20F\n投放回收\n2024-05-01 09:30:00\n+5F\n", text);
  }

  @Test
  public void addADefaultCard() throws Exception {
    view(me("13800000001", "123456"), R.id.tools_wallet).performClick();
    view(next(WalletActivity.class), R.id.bank_card).performClick();
    BankCardActivity cards = next(BankCardActivity.class);
    // Exactly one card exists beforehand; it is the card with id 1 whose default flag is checked
    // later.
    assertEquals(1, waitRows((ListView) view(cards, R.id.listview)).getAdapter().getCount());

    view(cards, R.id.add_bank_card).performClick();
    BankCardAddActivity add = next(BankCardAddActivity.class);
    ((EditText) view(add, R.id.user_name)).setText("林晓");
    ((EditText) view(add, R.id.user_mobile)).setText("13800000001");
    ((EditText) view(add, R.id.open_bank)).setText("月坛支行");
    ((EditText) view(add, R.id.card_num)).setText("6227000000000009");
    view(add, R.id.save).performClick();
    // Saving with only the typed fields is refused, so the bank has to come from the picker
    // dialog.
    toast("请选择开户行");
    view(add, R.id.bank_layout).performClick();
    Dialog banks = dialog("建设银行");
    // The list's row 1 must be the bank that the form then shows and that the stored card records.
    row(waitRows((ListView) banks.findViewById(R.id.listview)), 1).performClick();
    waitText(add, "建设银行");
    ((CheckBox) view(add, R.id.checkbox)).performClick();
    view(add, R.id.save).performClick();
    waitClosed(add);

    JsonObject card = api.records().find("bank_cards", "card_num", "6227000000000009");
    assertEquals("建设银行", card.get("bank_name").getAsString());
    // Ticking the default box stores the new card with "1" and clears the old card to "0".
    assertEquals("1", card.get("is_default").getAsString());
    assertEquals("0", api.records().find("bank_cards", "card_id", "1").get("is_default").getAsString());

    // Robolectric does not pass a finished activity's result back to its caller on its own, so the
    // add screen's intent, result code and data are delivered by hand before the new number is
    // expected.
    shadowOf(cards).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    waitText(cards, "6227000000000009");
    // Opened from the wallet, a tap on a card doesn't pick it.
    row((ListView) view(cards, R.id.listview), 0).performClick();
    assertFalse(cards.isFinishing());
  }
}
