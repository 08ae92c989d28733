/*
 * Inserts a comment on goods 3 into the API records and opens that item's detail screen with the
 * extras the collected goods list passes. It then switches to the comment tab to see the comment.
 * The link to all comments is found by its text and must open the comment list with the input area
 * hidden.
 */
package com.talterex.offlineshop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.CommentActivity;
import com.talterex.mall.online.activity.GoodsDetailActivity;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** All comments on a goods item, from its detail's comment tab. */
public class GoodsCommentsTest extends OfflineShopCase {

  @Test
  public void allCommentsOfAGoodsItem() throws Exception {
    JsonObject c = new JsonObject();
    c.addProperty("goods_id", "3");
    c.addProperty("user_id", "2");
    c.addProperty("comment_content", "茶香浓郁");
    c.addProperty("add_time", "2024-05-04 12:00:00");
    api.records().insert("goods_comments", "comment_id", c);
    Intent intent = new Intent(app(), GoodsDetailActivity.class) // as the collected goods list opens it
        .putExtra("goods_id", "3").putExtra("store_id", "301");
    GoodsDetailActivity goods = started(Robolectric.buildActivity(GoodsDetailActivity.class, intent));
    waitText(goods, "明前绿茶");
    ((HorizontalMenuView) view(goods, R.id.title_content)).getChildAt(1).performClick();
    waitText(goods, "茶香浓郁");
    ArrayList<View> more = new ArrayList<>();
    // Collects every view showing this link text; the first one is tapped.
    goods.getWindow().getDecorView().findViewsWithText(more, "查看全部>", View.FIND_VIEWS_WITH_TEXT);
    more.get(0).performClick();

    CommentActivity all = next(CommentActivity.class);
    waitText(all, "茶香浓郁");
    assertEquals(View.GONE, view(all, R.id.view_input).getVisibility());
  }
}
