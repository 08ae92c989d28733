package com.talterex.orders;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.order.OrderListActivity;
import com.talterex.activity.order.fragment.OrderFragment;

import java.util.concurrent.Callable;

/** Helpers of the shopper's tests: the verified buyer, order lists, rows and uploaded photos. */
abstract class OrdersTestCase extends AppTestCase {

  /** The seeded buyer with a verified name, a default address and F-coin (stubs/api/data.json). */
  static void logInBuyer() throws Exception {
    logIn("13800000002", "654321");
  }

  /** My orders, opened from the Me tab's entry. */
  static OrderListActivity orders(int entry) throws Exception {
    view(home(3), entry).performClick();
    return next(OrderListActivity.class);
  }

  /** The rows of the shown order tab, once loaded. */
  static ListView orderRows(OrderListActivity orders) throws Exception {
    for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
      if (f instanceof OrderFragment && f.isVisible()) {
        return waitRows(((PullToRefreshListView) f.getView().findViewById(R.id.listview)).getRefreshableView());
      }
    }
    throw new AssertionError("no order tab shown");
  }

  /** The first row whose text holds the text. */
  static View row(ListView list, String text) {
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = row(list, i);
      if (visibleText(row).contains(text)) {
        return row;
      }
    }
    throw new AssertionError("no row with " + text);
  }

  static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (cls.isInstance(f) && f.isVisible()) {
        return cls.cast(f);
      }
    }
    throw new AssertionError("no " + cls.getSimpleName());
  }

  /** Waits until every picked photo of the form (its field "list") has its uploaded URL. */
  static void waitUploaded(final Activity form, Class<?> declaring) throws Exception {
    final java.lang.reflect.Field f = declaring.getDeclaredField("list");
    f.setAccessible(true);
    waitUntil("upload", new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        for (com.talterex.mall.online.bean.GoodsDetailImageBean b : (java.util.List<com.talterex.mall.online.bean.GoodsDetailImageBean>) f.get(form)) {
          if (b.url != null && b.urlWeb == null) {
            return false;
          }
        }
        return true;
      }
    });
  }
}
