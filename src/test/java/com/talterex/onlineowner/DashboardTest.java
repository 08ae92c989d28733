/*
 * Checks the store owner's dashboard and the two screens reached from it. The first test reads the
 * dashboard figures and edits the phone and the area on the info screen. It then checks what lands
 * in online_shops and that the brand name in brands still reads the store's name. The second test
 * taps each goods menu row and, instead of opening the screen, compares the class of the next
 * started activity. It also checks the type extra that the two TagActivity entries carry.
 */
package com.talterex.onlineowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import apistub.Records;

import com.google.gson.JsonObject;

import com.talterex.R;
import com.talterex.mall.online.activity.OnlineMallActivity;
import com.talterex.mall.online.activity.OnlineMallInfoActivity;
import com.talterex.mall.online.activity.goods.GoodsManagerActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishHistoryActivity;
import com.talterex.mall.online.activity.goods.GoodsSellingActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseManageActivity;
import com.talterex.mall.online.activity.goods.TagActivity;

import org.junit.Test;

/** The store dashboard, its info screen and the goods menu. */
public class DashboardTest extends OnlineOwnerCase {

  @Test
  public void dashboardShowsTheStoreAndItsInfoIsSaved() throws Exception {
    OnlineMallActivity mall = dashboard();
    waitText(mall, "356.00元");
    String text = screenText(mall);
    assertTrue(text, text.contains("128") && text.contains("1200F"));

    view(mall, R.id.layout_mall_manage).performClick();
    OnlineMallInfoActivity info = next(OnlineMallInfoActivity.class);
    waitText(info, "高山茶园直供");
    assertTrue(screenText(info).contains("湖南省-长沙市-芙蓉区"));
    EditText phone = view(info, R.id.phone);
    assertEquals("0731-88880301", phone.getText().toString());
    phone.setText("0731-88889999");
    view(info, R.id.address).performClick();
    // Confirming the area dialog without turning its wheels keeps their current entries, which the
    // next line expects to be 北京市 for both province and city.
    dialog(R.id.area).findViewById(R.id.btn_myinfo_sure).performClick();
    assertTrue(screenText(info).contains("北京市-北京市-"));
    view(info, R.id.confirm).performClick();
    waitClosed(info);
    JsonObject shop = api.records().find("online_shops", "store_id", "301");
    assertEquals("0731-88889999", Records.str(shop, "link_tel"));
    // Both the names and the codes of the chosen province and city are stored; joining the four
    // with spaces lets one comparison cover them all.
    assertEquals("北京市 110000 北京市 110100", Records.str(shop, "mall_province") + " " + Records.str(shop, "code_province")
        + " " + Records.str(shop, "mall_city") + " " + Records.str(shop, "code_city"));
    assertEquals("绿野茶业", Records.str(api.records().find("brands", "store_id", "301"), "brand_name"));
  }

  @Test
  public void goodsMenuOpensEachScreen() throws Exception {
    GoodsManagerActivity menu = goodsMenu();
    int[] rows = {R.id.layout_publish, R.id.layout_sell, R.id.layout_storehouse, R.id.layout_storehouse_manage,
        R.id.layout_publish_history};
    Class<?>[] screens = {GoodsPublishActivity.class, GoodsSellingActivity.class, GoodsStorehouseActivity.class,
        GoodsStorehouseManageActivity.class, GoodsPublishHistoryActivity.class};
    for (int i = 0; i < rows.length; i++) {
      view(menu, rows[i]).performClick();
      // getNextStartedActivity takes the next unread intent from Robolectric's record of started
      // activities, so reading it after each click pairs every row with the screen it starts.
      assertEquals(screens[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
    view(menu, R.id.layout_tag).performClick();
    // Both intents are read before any assertion, so each entry's click consumes its own queued
    // intent.
    Intent labels = shadowOf(app()).getNextStartedActivity();
    view(menu, R.id.layout_classify).performClick();
    Intent categories = shadowOf(app()).getNextStartedActivity();
    assertEquals(TagActivity.class.getName(), categories.getComponent().getClassName());
    // getIntExtra falls back to -1 when the extra is missing, so these checks also prove the extra
    // is set: 0 for the labels entry and 1 for the categories entry.
    assertEquals(0, labels.getIntExtra("type", -1));
    assertEquals(1, categories.getIntExtra("type", -1));
  }
}
