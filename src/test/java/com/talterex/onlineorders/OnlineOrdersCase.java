package com.talterex.onlineorders;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.mall.online.activity.OnlineMallActivity;
import com.talterex.mall.online.activity.order.OnlineOrderManageActivity;

import java.util.concurrent.Callable;

/** Helpers of the store owner's order tests: the seeded owner (13800000003, store 301) and lists. */
abstract class OnlineOrdersCase extends AppTestCase {

  /** The owner logged in, on the order menu opened from the Me tab's mall entry and the dashboard. */
  static OnlineOrderManageActivity orderMenu() throws Exception {
    logIn("13800000003", "333333");
    final MainActivity main = home(3);
    waitUntil("mall entry", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return meView(main, R.id.tools_mall).getVisibility() == View.VISIBLE;
      }
    });
    meView(main, R.id.tools_mall).performClick();
    view(next(OnlineMallActivity.class), R.id.layout_order_manage).performClick();
    return next(OnlineOrderManageActivity.class);
  }

  /** Opens the screen with the tap on the view of the caller. */
  static <T extends Activity> T open(Activity caller, int id, Class<T> cls) throws Exception {
    view(caller, id).performClick();
    return next(cls);
  }

  /** Taps tab i of the screen's menu (HorizontalMenuView title_content). */
  static void tab(Activity activity, int i) {
    ((ViewGroup) view(activity, R.id.title_content)).getChildAt(i).performClick();
  }

  /** The list of the tab fragment shown, or of a screen without tabs. */
  static ListView list(Activity activity) {
    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
    for (Fragment f : fm.getFragments()) {
      if (f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.listview) instanceof PullToRefreshListView) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.listview)).getRefreshableView();
      }
    }
    View v = view(activity, R.id.listview);
    return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
  }

  /** Waits until the shown list has exactly n rows, each with its text. */
  static ListView rows(final Activity activity, final String... texts) throws Exception {
    waitUntil("rows " + String.join(",", texts), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        ListView l = list(activity);
        if (l.getAdapter() == null || l.getAdapter().getCount() != texts.length) {
          return false;
        }
        for (int i = 0; i < texts.length; i++) {
          if (!visibleText(row(l, i)).contains(texts[i])) {
            return false;
          }
        }
        return true;
      }
    });
    return list(activity);
  }

  /** Types into the screen's express number field (the company rows hold views with the same id). */
  static void expressNumber(Activity deliver, String number) {
    for (View v : viewsWithId(deliver.getWindow().getDecorView(), R.id.express)) {
      if (v instanceof android.widget.EditText) {
        ((android.widget.EditText) v).setText(number);
        return;
      }
    }
    throw new AssertionError("no number field");
  }

  private static java.util.List<View> viewsWithId(View v, int id) {
    java.util.List<View> out = new java.util.ArrayList<>();
    if (v.getId() == id) {
      out.add(v);
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        out.addAll(viewsWithId(((ViewGroup) v).getChildAt(i), id));
      }
    }
    return out;
  }

  /** A shopper's after-sale request of the type on the order, made earlier (as User-put_after_sale stores it). */
  JsonObject request(String orderId, String type) {
    JsonObject a = new JsonObject();
    a.addProperty("order_id", orderId);
    a.addProperty("user_id", "2");
    a.addProperty("after_type", type);
    a.addProperty("goods_status", "2");
    a.addProperty("reason_id", "1");
    a.addProperty("refund_desc", "与描述不符");
    a.addProperty("refund_img", "");
    a.addProperty("deal_status", "0");
    a.addProperty("add_time", "2024-03-0" + orderId + " 09:00:00");
    api.records().insert("after_sales", "after_id", a);
    api.records().find("orders", "order_id", orderId).addProperty("order_status", "4");
    return a;
  }

  String field(String table, String idField, String id, String field) {
    return Records.str(api.records().find(table, idField, id), field);
  }
}
