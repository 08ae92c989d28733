/*
 * Drives the owner's goods menu by clicks and checks the records behind it. A stock-in and then a
 * stock-out of the same goods must bring total_stock back to where it started. The label and
 * category screens share one routine that adds, refuses, renames and deletes a name. Each screen
 * is reached by a click followed by next(), so the click must come first. move() hands back the
 * setting screen for the caller to wait on, and editNames() expects to return to the same
 * TagActivity after each edit.
 */
package com.talterex.onlineowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.online.activity.goods.GoodsManagerActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseManageActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseSettingActivity;
import com.talterex.mall.online.activity.goods.TagActivity;
import com.talterex.mall.online.activity.goods.TagEditActivity;

import java.util.List;

import org.junit.Test;

/** Stock in and out of warehouse goods; the store's labels and categories. */
public class StockAndTagsTest extends OnlineOwnerCase {

  /**
   * The goods row first shows a stock of 20. Adding 5 gives 25 and taking 5 out gives 20 again, so
   * the two record checks cover both directions.
   */
  @Test
  public void stockGoesInAndOut() throws Exception {
    view(goodsMenu(), R.id.layout_storehouse_manage).performClick();
    GoodsStorehouseManageActivity stock = next(GoodsStorehouseManageActivity.class);
    assertTrue(visibleText(waitRow(goodsList(stock), "白茶饼 357g", true)).contains("库存：20"));

    // No type is chosen here, so the form's own starting type is what makes this move a stock-in;
    // only the reason and the count are picked.
    GoodsStorehouseSettingActivity in = move(stock, null, "新增商品", "5");
    waitClosed(in);
    assertEquals("25", Records.str(api.records().find("goods", "goods_id", "6"), "total_stock"));

    // Choosing 出库 with the loss reason turns the same form into a stock-out.
    GoodsStorehouseSettingActivity out = move(stock, "出库", "报损", "5");
    waitClosed(out);
    assertEquals("20", Records.str(api.records().find("goods", "goods_id", "6"), "total_stock"));
    // The logs are read in the order they were written: entry 0 is the stock-in and entry 1 is the
    // stock-out, which must be stored with in_out 2 and level_type 1.
    List<JsonObject> logs = api.records().table("stock_logs");
    assertEquals("1", Records.str(logs.get(0), "purchase_type"));
    assertEquals("1", Records.str(logs.get(1), "level_type"));
    assertEquals("2", Records.str(logs.get(1), "in_out"));
  }

  /**
   * The same routine runs on labels and then on categories. The final counts, 1 label and 2
   * categories, are what must remain once the added and renamed entry is deleted and the refused
   * duplicate was never stored.
   */
  @Test
  public void labelsAndCategoriesAreAddedRenamedAndDeleted() throws Exception {
    GoodsManagerActivity menu = goodsMenu();
    view(menu, R.id.layout_tag).performClick();
    editNames(next(TagActivity.class), "新茶上市", "限时特惠", "秋季特惠", "标签");
    assertEquals(1, api.records().table("shop_labels").size());
    view(menu, R.id.layout_classify).performClick();
    editNames(next(TagActivity.class), "绿茶", "红茶", "正山小种", "分类");
    assertEquals(2, api.records().table("shop_categories").size());
  }

  /** On the stock screen: "操作", then goods 白茶饼, the type (null: as it is), reason and count sent. */
  private static GoodsStorehouseSettingActivity move(GoodsStorehouseManageActivity stock, String type, String reason,
      String count) throws Exception {
    // The steps follow the form's order: pick the goods, then the optional type, then the reason,
    // then type the count, then post.
    view(stock, R.id.title_button).performClick();
    GoodsStorehouseSettingActivity setting = next(GoodsStorehouseSettingActivity.class);
    view(setting, R.id.goods_name).performClick();
    chooseInDialog("白茶饼 357g");
    // A null type skips the type dialog entirely.
    if (type != null) {
      view(setting, R.id.goods_type).performClick();
      chooseInDialog(type);
    }
    view(setting, R.id.goods_cause).performClick();
    chooseInDialog(reason);
    ((EditText) view(setting, R.id.goods_count)).setText(count);
    view(setting, R.id.bt_post).performClick();
    // The screen is returned without waiting, so the caller decides when to wait for it to close.
    return setting;
  }

  /** Adds a name taken already (refused), adds a new one, renames it and deletes it. */
  private static void editNames(TagActivity tags, String taken, String added, String renamed, String what)
      throws Exception {
    // The list is fetched once and reused, because back() returns to this same TagActivity after
    // each edit screen closes.
    ListView list = view(tags, R.id.listview);
    waitRow(list, taken, true);
    view(tags, R.id.add_tag).performClick();
    TagEditActivity add = next(TagEditActivity.class);
    EditText name = view(add, R.id.tag);
    // The taken name must be refused with a toast of what followed by 已存在, and the edit screen
    // stays open, so the same field takes the new name next.
    name.setText(taken);
    view(add, R.id.confirm).performClick();
    toast(what + "已存在");
    name.setText(added);
    view(add, R.id.confirm).performClick();
    waitClosed(add);
    back(add, tags);
    // The row is found by the added name and its own edit button is clicked, so the edit screen
    // must open with that name filled in.
    waitRow(list, added, true).findViewById(R.id.edit).performClick();
    TagEditActivity edit = next(TagEditActivity.class);
    name = view(edit, R.id.tag);
    assertEquals(added, name.getText().toString());
    name.setText(renamed);
    view(edit, R.id.confirm).performClick();
    waitClosed(edit);
    back(edit, tags);
    // The delete counts as done once waitRow with false sees the renamed row gone.
    waitRow(list, renamed, true).findViewById(R.id.delete).performClick();
    waitRow(list, renamed, false);
  }
}
