/*
 * Queries a parcel from the Life tab's express shortcut. A company is picked in the dialog, then
 * an unknown number must raise a toast, and a known number fills the route list from the stub.
 */
package com.talterex.life;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.life.ExpressQueryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Parcel tracking from the Life tab: company and number, then the route. */
public class ExpressQueryTest extends LifeTestCase {

  @Test
  public void companyAndNumberShowTheRoute() throws Exception {
    view(lifeTab(), R.id.iv_two).performClick();
    ExpressQueryActivity query = next(ExpressQueryActivity.class);
    view(query, R.id.company_name_layout).performClick();
    chooseInDialog("顺丰速运");
    ((EditText) view(query, R.id.express_code)).setText("SF1000000009");
    view(query, R.id.bt_query).performClick();
    // The failure shows only as a toast, so the test polls the latest toast text.
    waitUntil("unknown number", () -> "未查到该单号的物流信息".equals(ShadowToast.getTextOfLatestToast()));

    ((EditText) view(query, R.id.express_code)).setText("SF1000000001");
    view(query, R.id.bt_query).performClick();
    ListView route = view(query, R.id.listview);
    // There are three route steps, newest first: row 0 is the signed-for step and row 2 the
    // pickup.
    waitUntil("route", () -> route.getAdapter().getCount() == 3);
    assertTrue(rowText(route, 0).contains("已签收"));
    assertTrue(rowText(route, 2).contains("顺丰速运已收取快件"));
  }
}
