package com.talterex.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.PopActivity;
import com.talterex.activity.order.OrderListActivity;
import com.talterex.activity.order.fragment.OrderFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowActivity;

/** Helpers of the shopper's tests: the verified buyer, order lists, rows, dialogs and photos. */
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

  /**
   * Taps the image cell, picks a picture in the gallery through PopActivity, and hands its result
   * back to the caller as Android would.
   */
  static void pickPhoto(Activity caller, View addCell) throws Exception {
    addCell.performClick();
    final PopActivity pop = next(PopActivity.class);
    shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    view(pop, R.id.btn_pick_photo).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(pop).getNextStartedActivityForResult();
    File photo = File.createTempFile("photo", ".png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
    }
    shadowOf(pop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    waitUntil("photo picked", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return pop.isFinishing();
      }
    });
    shadowOf(caller).receiveResult(pop.getIntent(), Activity.RESULT_OK, shadowOf(pop).getResultIntent());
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
