package com.talterex.onlineowner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.mall.online.activity.OnlineMallActivity;
import com.talterex.mall.online.activity.goods.GoodsManagerActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Helpers of the online store owner's tests: the seeded owner (13800000003, store 301) on the
 * dashboard and the goods menu, and goods list rows.
 */
abstract class OnlineOwnerCase extends AppTestCase {

  @Before
  public void device() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** The owner logged in, on the store dashboard opened from the Me tab's mall entry. */
  static OnlineMallActivity dashboard() throws Exception {
    logIn("13800000003", "333333");
    final MainActivity main = home(3);
    waitUntil("owner's Me tab", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return visibleText(meView(main, R.id.name)).contains("周经理");
      }
    });
    meView(main, R.id.tools_mall).performClick();
    OnlineMallActivity mall = next(OnlineMallActivity.class);
    waitText(mall, "绿野茶业");
    return mall;
  }

  /** The goods menu, from the dashboard. */
  static GoodsManagerActivity goodsMenu() throws Exception {
    view(dashboard(), R.id.layout_goods_manage).performClick();
    return next(GoodsManagerActivity.class);
  }

  /** The list of a goods list screen (inside its pull-to-refresh frame). */
  static ListView goodsList(Activity activity) {
    return ((PullToRefreshListView) view(activity, R.id.listview)).getRefreshableView();
  }

  /** The row of the list that shows the text, as its adapter binds it, or null. */
  static View rowWith(ListView list, String text) {
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      View row = row(list, i);
      if (visibleText(row).contains(text)) {
        return row;
      }
    }
    return null;
  }

  /** Waits until the goods list screen has its answer (a tab asked for meanwhile would be lost). */
  static void loaded(final Activity activity) throws Exception {
    waitUntil("list loaded", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return !((PullToRefreshListView) view(activity, R.id.listview)).isRefreshing();
      }
    });
  }

  /** Waits until the list shows (or no longer shows) a row with the text; returns it. */
  static View waitRow(final ListView list, final String text, final boolean shown) throws Exception {
    waitUntil((shown ? "row " : "no row ") + text, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return (rowWith(list, text) != null) == shown;
      }
    });
    return rowWith(list, text);
  }
}
