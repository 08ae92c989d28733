/*
 * Exercises the Life tab of MainActivity against the stub's shop, brand and trade data. Each test
 * opens the tab through lifeTab(), then either checks the intent a click started or builds that
 * activity under a controller to drive it further. The refresh test reaches SwipeRefreshLayout's
 * private listener by reflection, because setRefreshing(true) does not notify the listener. The
 * search test tears its result screen down to check that the location client is stopped again.
 */
package com.talterex.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.ShopSeacherResultActivity;
import com.talterex.activity.life.AntiFakeActivity;
import com.talterex.activity.life.ExpressQueryActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.baidu.location.BDLocationManager;
import com.talterex.mall.offline.activity.OfflineShopActivity;
import com.talterex.fragment.lifechild.BrandShopsFragment;
import com.talterex.fragment.lifechild.NearbyShopsFragment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

/** The Life tab: banner, nearby list, pull to refresh, search, trade categories, shortcuts. */
public class LifeHomeTest extends LifeTestCase {

  @Test
  public void bannerOpensItsShopAndRefreshEnds() throws Exception {
    MainActivity main = lifeTab();
    ListView nearby = rows(shown(main, NearbyShopsFragment.class));
    // Checking row 0 confirms the nearby list has loaded before the banner is used.
    assertTrue(rowText(nearby, 0).contains("和平里鲜果店"));

    final ViewGroup banner = view(main, R.id.bannerView);
    waitUntil("banner", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The banner fills its images after loading, so the wait is for the first bannerImage
        // child.
        return banner.findViewById(R.id.bannerImage) != null;
      }
    });
    ((View) banner.findViewById(R.id.bannerImage).getParent()).performClick();
    String store = started(OfflineShopActivity.class).getStringExtra("store_id");
    // Either store id passes, so the test does not depend on which banner slide is showing. A
    // failure reports the actual id.
    assertTrue(store, store.equals("257") || store.equals("252"));

    final SwipeRefreshLayout refresh = view(main, R.id.swipeRefreshLayout);
    refresh.setRefreshing(true);
    // mListener is private. Reflection fetches the listener the tab registered and calls it as a
    // pull gesture would.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    // The wait passes once the reload sets refreshing back to false.
    waitUntil("refresh ends", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return !refresh.isRefreshing();
      }
    });
  }

  @Test
  public void searchShowsMatchingShopsOnBothTabs() throws Exception {
    MainActivity main = lifeTab();
    ((EditText) view(main, R.id.text_seacher)).setText("超市");
    view(main, R.id.bt_seacher).performClick();
    ActivityController<ShopSeacherResultActivity> controller = Robolectric.buildActivity(
        ShopSeacherResultActivity.class, started(ShopSeacherResultActivity.class));
    ShopSeacherResultActivity result = started(controller);
    ListView nearby = rows(shown(result, NearbyShopsFragment.class));
    // Exactly one nearby shop in the stub matches the keyword.
    assertEquals(1, nearby.getAdapter().getCount());
    assertTrue(rowText(nearby, 0).contains("安贞便利超市"));

    // Renaming the first brand before the brand tab loads gives exactly one matching brand.
    api.records().table("brands").get(0).addProperty("brand_name", "绿野超市");
    view(result, R.id.pinpai_shop).performClick();
    ListView brands = rows(shown(result, BrandShopsFragment.class));
    assertEquals(1, brands.getAdapter().getCount());

    // Closing the results stops the location that their nearby list started.
    result.onBackPressed();
    controller.pause().stop().destroy();
    // getInstance() is read after destroy to see the client's state once the results have closed.
    assertFalse(BDLocationManager.getInstance().getLocationClient().isStarted());
  }

  @Test
  public void tradeCategoryFiltersTheNearbyList() throws Exception {
    MainActivity main = lifeTab();
    view(main, R.id.ll_selecet).performClick();
    waitUntil("trade popup", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The trade choices open in a popup, which the application shadow records as its latest
        // popup window.
        return shadowOf(app()).getLatestPopupWindow() != null;
      }
    });
    PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
    LinearLayout rows = popup.getContentView().findViewById(R.id.ll_content);
    // The exact text fixes both the trade names and their order.
    assertEquals("餐饮美食\n生鲜超市\n", visibleText(rows));
    // Choosing the first trade opens search results filtered to it, where one nearby shop remains.
    rows.getChildAt(0).findViewById(R.id.ll_root).performClick();

    ShopSeacherResultActivity result = next(ShopSeacherResultActivity.class);
    ListView nearby = rows(shown(result, NearbyShopsFragment.class));
    assertEquals(1, nearby.getAdapter().getCount());
    assertTrue(rowText(nearby, 0).contains("老街米粉馆"));
  }

  @Test
  public void shortcutsOpenTheirScreens() throws Exception {
    MainActivity main = lifeTab();
    view(main, R.id.iv_two).performClick();
    // Before login the express shortcut opens its screen, but the scan shortcut goes to login.
    started(ExpressQueryActivity.class);
    view(main, R.id.scan).performClick();
    started(LoginActivity.class);
    // After logIn() the same scan shortcut on the open tab reaches the anti-fake screen.
    logIn();
    view(main, R.id.scan).performClick();
    started(AntiFakeActivity.class);
    view(main, R.id.iv_one).performClick();
    // The text is read from the toast's view rather than from getTextOfLatestToast.
    assertTrue(visibleText(ShadowToast.getLatestToast().getView()).contains("生活缴费"));
  }
}
