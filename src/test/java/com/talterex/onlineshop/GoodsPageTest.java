/*
 * Exercises a goods page, reached either from the store's tea ware category or from the
 * collections list. It covers the spec popup choosing a colour combination that is then added to
 * the cart or bought, plus collecting, sharing and the reviews tab. teaSet() and pick() work on
 * the latest popup window through popup(), so pick() must run after the add or buy button has
 * opened it. The cart tests read the cart records for goods 7, including that nothing is written
 * without a login or for a combination with no stock.
 */
package com.talterex.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.createorder.CreateGoodsOrderActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.mall.online.activity.GoodsDetailActivity;
import com.talterex.mall.online.activity.OnlineShopActivity;

import org.junit.Test;

/** A goods page: images, specs, cart and buying, collecting, sharing and its reviews. */
public class GoodsPageTest extends OnlineShopCase {

  /** The store's tea ware category, then the tea set with its one spec group (颜色). */
  private static GoodsDetailActivity teaSet() throws Exception {
    // The goods grid is awaited before tapping, because tapItem fails at once when the item is
    // missing.
    final OnlineShopActivity store = storeFromBrandList();
    ((ViewGroup) store.findViewById(R.id.placeholder_view).findViewById(R.id.title_content)).getChildAt(1).performClick();
    final GridView goods = view(store, R.id.gridview);
    waitUntil("tea ware", () -> items(goods).contains("青瓷茶具套装"));
    tapItem(goods, "青瓷茶具套装");
    GoodsDetailActivity page = next(GoodsDetailActivity.class);
    // Waiting for the spec label makes sure the detail, including its spec group, has loaded
    // before callers open the popup.
    waitText(page, "规格：颜色");
    return page;
  }

  /** Picks the attribute in the spec popup and waits for that combination's F-coin ratio. */
  private static void pick(String attr, String ratio) throws Exception {
    // The popup is taken once, so the wait below reads the same view the click changed.
    final View popup = popup();
    ListView specs = popup.findViewById(R.id.listview);
    // Only the first spec group is read, which fits goods with a single group such as the tea
    // set's colour.
    ListView attrs = specs.getAdapter().getView(0, null, specs).findViewById(R.id.listview);
    // Rows are built fresh from the adapter rather than read off the screen, and every matching
    // row is clicked; the loop does not stop at the first.
    for (int i = 0; i < attrs.getAdapter().getCount(); i++) {
      TextView name = attrs.getAdapter().getView(i, null, attrs).findViewById(R.id.attr);
      if (attr.equals(name.getText().toString())) {
        name.performClick();
      }
    }
    // The popup's text changes to the chosen combination's F-coin ratio, for example 白色 shows
    // 福分抵扣20% where the default shows 10%.
    waitUntil("combination " + attr, () -> visibleText(popup).contains(ratio));
  }

  @Test
  public void specPopupAddsTheChosenComboToTheCartAndBuysIt() throws Exception {
    logIn();
    GoodsDetailActivity page = teaSet();
    String text = screenText(page);
    assertTrue(text, text.contains("89.00-99.00") && text.contains("一壶四杯"));
    assertEquals(3, ((ViewGroup) view(page, R.id.bannerView)).getChildCount()); // previous, shown, next image
    assertNotNull(((ViewGroup) view(page, R.id.bannerView)).getChildAt(1).findViewById(R.id.bannerImage));

    view(page, R.id.add_shop_car).performClick();
    // Before any pick the popup shows 10%, so the later change to 20% proves the white combination
    // was applied.
    assertTrue(visibleText(popup()).contains("福分抵扣10%"));
    pick("白色", "福分抵扣20%");
    assertTrue(visibleText(popup()).contains("￥89.00"));
    popup().findViewById(R.id.confirm).performClick();
    // The cart line must record com_id 2, the combination picked, and user 1, the one logIn()
    // signed in.
    waitUntil("added to the cart", () -> api.records().find("cart", "goods_id", "7") != null);
    JsonObject line = api.records().find("cart", "goods_id", "7");
    assertEquals("1", Records.str(line, "user_id"));
    assertEquals("2", Records.str(line, "com_id"));

    // Buying reopens the popup. Picking 青色 brings the ratio back to 10%, and confirm leads to the
    // order screen, which must show that colour.
    view(page, R.id.buy).performClick();
    pick("青色", "福分抵扣10%");
    popup().findViewById(R.id.confirm).performClick();
    CreateGoodsOrderActivity order = next(CreateGoodsOrderActivity.class);
    waitText(order, "青瓷茶具套装");
    assertTrue(screenText(order).contains("青色"));
  }

  @Test
  public void collectedGoodsUncollectsCollectsSharesAndShowsReviews() throws Exception {
    openFirstCollected(1);
    final GoodsDetailActivity page = next(GoodsDetailActivity.class);
    waitText(page, "有机大米 5kg");

    view(page, R.id.focus).performClick();
    // The record is checked first. The page then reloads, so its title is awaited again before the
    // star is read.
    waitUntil("uncollected", () -> api.records().where("collections", "goods_id", "1").isEmpty());
    waitText(page, "有机大米 5kg");
    final ImageView star = view(page, R.id.focus_image); // the reloaded detail's status
    // The star is compared by the resource it was created from, with star_grey standing for not
    // collected.
    waitUntil("uncollected shown", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.star_grey);
    view(page, R.id.focus).performClick();
    waitUntil("collected", () -> !api.records().where("collections", "goods_id", "1").isEmpty());

    view(page, R.id.share).performClick();
    assertTrue(shared().startsWith("【有机大米 5kg】复制这段描述￥"));

    ((ViewGroup) view(page, R.id.title_content)).getChildAt(1).performClick();
    // The second title tab holds the reviews; a known review text is awaited before the reviewer's
    // name is checked.
    waitText(page, "大米很香");
    assertTrue(screenText(page).contains("小林"));
  }

  @Test
  public void cartNeedsALogin() throws Exception {
    // There is no logIn here, so adding to the cart opens the login screen and leaves no cart row
    // for goods 7.
    GoodsDetailActivity page = teaSet();
    view(page, R.id.add_shop_car).performClick();
    next(LoginActivity.class);
    assertNull(api.records().find("cart", "goods_id", "7"));
  }

  @Test
  public void aComboWithoutStockIsNotAddedToTheCart() throws Exception {
    // Removing combo 2 from goods_combos is what leaves the white colour without stock.
    api.records().table("goods_combos").remove(api.records().find("goods_combos", "com_id", "2")); // 白色 sold out
    logIn();
    GoodsDetailActivity page = teaSet();
    view(page, R.id.add_shop_car).performClick();
    ListView specs = popup().findViewById(R.id.listview);
    ListView attrs = specs.getAdapter().getView(0, null, specs).findViewById(R.id.listview);
    // Position 1 of the colour list is white. Picking it must raise the no-stock toast, and
    // confirming afterwards must still write nothing.
    attrs.getAdapter().getView(1, null, attrs).findViewById(R.id.attr).performClick(); // 白色
    toast("该规格暂无货");
    popup().findViewById(R.id.confirm).performClick();
    answered();
    assertNull(api.records().find("cart", "goods_id", "7"));
  }
}
