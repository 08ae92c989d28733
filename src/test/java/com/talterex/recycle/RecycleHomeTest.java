/*
 * Tests the home screen's recycling tab and the screens it leads to. Each test waits for text that
 * appears only once the API has answered. It then checks further fields, or the records that a
 * submit stores.
 */
package com.talterex.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.WebDataActivity;
import com.talterex.activity.recycle.RecycleCodeActivity;
import com.talterex.activity.recycle.RecycleRecordActivity;

import apistub.Records;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The recycling tab: totals, city and violations; the QR code and the recycle-code form; records. */
public class RecycleHomeTest extends AppTestCase {

  @Test
  public void homeShowsTotalsCityAndViolations() throws Exception {
    logIn();
    final MainActivity main = home(0);
    // All the loaded fields are waited for at once, so no later assertion reads a view that is
    // still blank.
    waitUntil("totals", () -> "3.8".equals(textOf(main, R.id.zongliang_tv))
        && "7.8".equals(textOf(main, R.id.hear_bottom_tv)) && "长沙市".equals(textOf(main, R.id.text_city))
        && screenText(main).contains("和平里便利店"));
    // The user count on the tab is compared with the size of the users table, so seeding another
    // user does not break this check.
    assertEquals(String.valueOf(api.records().table("users").size()), textOf(main, R.id.hear_top_tv));
    assertEquals("2", textOf(main, R.id.toudi_tv));
    assertEquals("8", textOf(main, R.id.fufen_tv));
  }

  @Test
  public void qrCodeDialogLeadsToTheRecycleCodeForm() throws Exception {
    logIn();
    MainActivity main = home(0);
    view(main, R.id.drag_qr_code).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    ImageView qr = dialog.findViewById(R.id.qr_code);
    // The QR view must hold a BitmapDrawable with a bitmap, which shows the code was drawn when
    // the dialog opened.
    assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

    dialog.findViewById(R.id.iv_arrow).performClick();
    final RecycleCodeActivity form = next(RecycleCodeActivity.class);
    ((EditText) view(form, R.id.ed_name)).setText("小林");
    ((EditText) view(form, R.id.ed_add)).setText("和平里一村3号楼");
    ((EditText) view(form, R.id.ed_tel)).setText("13800000001");
    view(form, R.id.tv_commit).performClick();
    waitUntil("submit", form::isFinishing);
    // The submitted form is stored under user_id "1" with the typed address and phone.
    JsonObject apply = api.records().find("feed_code_applies", "user_id", "1");
    assertEquals("和平里一村3号楼", Records.str(apply, "address"));
    assertEquals("13800000001", Records.str(apply, "phone"));
  }

  @Test
  public void recordsShowTotalsNewestFirstAndInstructions() throws Exception {
    logIn();
    MainActivity main = home(0);
    view(main, R.id.record).performClick();
    final RecycleRecordActivity records = next(RecycleRecordActivity.class);
    waitUntil("records", () -> "2".equals(textOf(records, R.id.leiji_toufang))
        && screenText(records).contains("投放2.5kg"));
    assertEquals("3.8", textOf(records, R.id.zongliang_toufang));
    assertEquals("8", textOf(records, R.id.fufen_tv));
    String shown = screenText(records);
    // The 1.3kg record must appear above the 2.5kg one in the screen text.
    assertTrue(shown, shown.indexOf("投放1.3kg") < shown.indexOf("投放2.5kg"));

    view(records, R.id.delivery_instructions).performClick();
    final WebDataActivity page = next(WebDataActivity.class);
    final ShadowWebView web = shadowOf((WebView) view(page, R.id.webview));
    // The page is filled through loadDataWithBaseURL, so the shadow's last such call is checked
    // for the instructions heading.
    waitUntil("instructions", () -> web.getLastLoadDataWithBaseURL() != null
        && web.getLastLoadDataWithBaseURL().data.contains("投放说明"));
  }
}
