/*
 * Publishes a goods item through the publish screen and its three sub-screens: banner, properties
 * and detail. Each sub-screen is saved and left with back before the next one opens. The test then
 * checks the new goods row, its combos and its history entry. A second test checks that each
 * history tab lists applications of its own status and that a failed one shows its reason. Uploads
 * are expected at paths numbered in pick order: the show image 1, the banner 2, and the detail
 * images 3 and 4. Image 3 is deleted, so detail_img keeps only 4.
 */
package com.talterex.onlineowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.online.activity.goods.GoodsBannerActivity;
import com.talterex.mall.online.activity.goods.GoodsDetailSettingActivity;
import com.talterex.mall.online.activity.goods.GoodsManagerActivity;
import com.talterex.mall.online.activity.goods.GoodsPropertyActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishHistoryActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishHistoryDetailActivity;

import java.util.List;

import org.junit.Test;

/** Publishing a goods item, and the listing applications by status. */
public class PublishTest extends OnlineOwnerCase {

  @Test
  public void publishedGoodsWaitsForReviewInTheHistory() throws Exception {
    GoodsManagerActivity menu = goodsMenu();
    view(menu, R.id.layout_publish).performClick();
    GoodsPublishActivity publish = next(GoodsPublishActivity.class);
    type(publish, R.id.name_goods, "高山云雾茶");
    type(publish, R.id.price_min, "25");
    type(publish, R.id.price_max, "45");
    // Stock typed here is 0; the stored total_stock of 42 is expected from the combo stocks, 30 +
    // 12.
    type(publish, R.id.store_num, "0");
    type(publish, R.id.sort_goods, "1");
    type(publish, R.id.fufen_bili, "10");
    view(publish, R.id.choice_class).performClick();
    chooseInDialog("绿茶");
    view(publish, R.id.choice_tag).performClick();
    chooseInDialog("新茶上市");
    view(publish, R.id.choice_express).performClick();
    chooseInDialog("是");
    view(publish, R.id.image).performClick();
    pickPhoto(publish, "show.png");
    answered();

    view(publish, R.id.layout_banner).performClick();
    GoodsBannerActivity banner = next(GoodsBannerActivity.class);
    view(banner, R.id.add).performClick();
    // Adding a slot and tapping its button starts the pick for banner row 0.
    row((android.widget.AdapterView<?>) view(banner, R.id.gridview), 0).findViewById(R.id.button).performClick();
    pickPhoto(banner, "turn.png");
    answered();
    view(banner, R.id.confirm).performClick();
    back(banner, publish);

    view(publish, R.id.layout_goods_property).performClick();
    GoodsPropertyActivity property = next(GoodsPropertyActivity.class);
    view(property, R.id.parent_button_add).performClick();
    // The first group is named 规格 and gets two values, the second row added by button2.
    View group = row(list(property, R.id.parent_layout_content1), 0);
    ((EditText) group.findViewById(R.id.property_name)).setText("规格");
    ListView values = group.findViewById(R.id.listview);
    ((EditText) row(values, 0).findViewById(R.id.property_value)).setText("250g");
    group.findViewById(R.id.button2).performClick();
    ((EditText) row(values, 1).findViewById(R.id.property_value)).setText("500g");
    // Building the combos from one group with two values is expected to give two rows.
    view(property, R.id.parent_button_flash).performClick();
    ListView combos = list(property, R.id.parent_layout_content2);
    assertEquals(2, combos.getAdapter().getCount());
    for (int i = 0; i < 2; i++) {
      View combo = row(combos, i);
      ((EditText) combo.findViewById(R.id.storehouse)).setText(i == 0 ? "30" : "12");
      ((EditText) combo.findViewById(R.id.price_old)).setText(i == 0 ? "30" : "50");
      ((EditText) combo.findViewById(R.id.price_new)).setText(i == 0 ? "25" : "45");
      ((EditText) combo.findViewById(R.id.radio)).setText("10");
    }
    view(property, R.id.save).performClick();
    back(property, publish);

    view(publish, R.id.layout_detail).performClick();
    GoodsDetailSettingActivity detail = next(GoodsDetailSettingActivity.class);
    view(detail, R.id.add_image).performClick();
    view(detail, R.id.add_text).performClick();
    ViewGroup grid = view(detail, R.id.gridview);
    for (int i = 0; i < 2; i++) {
      row((android.widget.AdapterView<?>) grid, i).findViewById(R.id.image).performClick();
      pickPhoto(detail, "detail" + i + ".png");
      answered();
    }
    // Deleting the first slot's image leaves only the second detail pick, expected later as
    // /upload/4.png.
    View first = row((android.widget.AdapterView<?>) grid, 0).findViewById(R.id.delete);
    assertEquals(View.VISIBLE, first.getVisibility());
    first.performClick();
    assertEquals(2, ((android.widget.AdapterView<?>) grid).getAdapter().getCount());
    type(detail, R.id.input, "高山云雾，回甘持久。");
    view(detail, R.id.save).performClick();
    back(detail, publish);

    view(publish, R.id.save).performClick();
    waitClosed(publish);
    List<JsonObject> goods = api.records().table("goods");
    // The new item is taken as the last row of the goods table.
    JsonObject g = goods.get(goods.size() - 1);
    assertEquals("高山云雾茶", Records.str(g, "goods_title"));
    // A published item starts off sale and waits for review.
    assertEquals("0", Records.str(g, "on_sale"));
    assertEquals("301", Records.str(g, "store_id"));
    assertEquals("/upload/1.png", Records.str(g, "banner_img"));
    // turn_img and detail_img are stored as JSON arrays of upload paths.
    assertEquals("[\"/upload/2.png\"]", Records.str(g, "turn_img"));
    assertEquals("[\"/upload/4.png\"]", Records.str(g, "detail_img"));
    assertEquals("42", Records.str(g, "total_stock"));
    // The first combo stored for the new item carries the first value, 250g.
    assertEquals("250g", Records.str(api.records().where("goods_combos", "goods_id", Records.str(g, "goods_id")).get(0), "attr_name"));

    view(menu, R.id.layout_publish_history).performClick();
    GoodsPublishHistoryActivity history = next(GoodsPublishHistoryActivity.class);
    View row = waitRow(goodsList(history), "高山云雾茶", true);
    assertTrue(visibleText(row).contains("审核中"));
    row.findViewById(R.id.detail).performClick();
    GoodsPublishHistoryDetailActivity application = next(GoodsPublishHistoryDetailActivity.class);
    waitText(application, "高山云雾茶");
    assertEquals("审核中", ((android.widget.TextView) view(application, R.id.status)).getText().toString());
    // The second time row stays hidden while the application is under review.
    assertEquals(View.GONE, view(application, R.id.time2_layout).getVisibility());
  }

  @Test
  public void historyTabsAskForTheirOwnStatus() throws Exception {
    view(goodsMenu(), R.id.layout_publish_history).performClick();
    GoodsPublishHistoryActivity history = next(GoodsPublishHistoryActivity.class);
    ListView list = goodsList(history);
    ViewGroup tabs = view(history, R.id.title_layout);
    // Each tab switch waits for the previous load, or the tab's request would be lost.
    loaded(history);
    tabs.getChildAt(1).performClick();
    waitRow(list, "明前绿茶 250g", true);
    // Tab 1 lists 明前绿茶 250g without the failed 紫砂壶, so each tab asks for its own status.
    assertEquals(null, rowWith(list, "紫砂壶"));
    loaded(history);
    tabs.getChildAt(2).performClick();
    View failed = waitRow(list, "紫砂壶", true);
    assertTrue(visibleText(failed).contains("审核失败"));
    failed.findViewById(R.id.detail).performClick();
    GoodsPublishHistoryDetailActivity application = next(GoodsPublishHistoryDetailActivity.class);
    waitText(application, "2024-03-01 15:00:00");
    // A failed application's detail shows the reason panel with the first listed reason.
    assertEquals(View.VISIBLE, view(application, R.id.reason_layout).getVisibility());
    assertEquals("商品图片含联系方式", textOf(application, R.id.detail));
  }

  /**
   * The search starts from the panel because the panels and the groups inside them all hold views
   * with the id listview.
   */
  private static ListView list(Activity activity, int panel) {
    return view(activity, panel).findViewById(R.id.listview);
  }
}
