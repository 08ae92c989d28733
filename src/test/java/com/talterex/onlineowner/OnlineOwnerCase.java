package com.talterex.onlineowner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.PopActivity;
import com.talterex.fragment.UserFragment;
import com.talterex.mall.online.activity.OnlineMallActivity;
import com.talterex.mall.online.activity.goods.GoodsManagerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the online store owner's tests: the seeded owner (13800000003, store 301) on the
 * dashboard and the goods menu, images picked through PopActivity, results handed back, choice
 * dialogs and list rows.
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
    shows(mall, "绿野茶业");
    return mall;
  }

  /** The goods menu, from the dashboard. */
  static GoodsManagerActivity goodsMenu() throws Exception {
    view(dashboard(), R.id.layout_goods_manage).performClick();
    return next(GoodsManagerActivity.class);
  }

  /** A view of the Me tab (other tabs hold views with the same ids). */
  static View meView(MainActivity main, int id) {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof UserFragment && f.getView() != null) {
        return f.getView().findViewById(id);
      }
    }
    throw new AssertionError("no Me tab");
  }

  /** After a tap that opened the picker from caller: a picture chosen in the gallery, handed back. */
  static void pickImage(Activity caller, String name) throws Exception {
    PopActivity pop = next(PopActivity.class);
    File file = new File(app().getCacheDir(), name);
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }
    view(pop, R.id.btn_pick_photo).performClick();
    IntentForResult asked = shadowOf(pop).getNextStartedActivityForResult();
    assertNotNull("no gallery asked for", asked);
    shadowOf(pop).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    back(pop, caller);
    answered();
  }

  /** Back from a finished screen: its result goes to the caller, which is resumed. */
  static void back(Activity from, Activity to) {
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    ShadowInstrumentation.getInstrumentation().callActivityOnResume(to);
  }

  /** Waits until no request of the screen is pending (its progress dialog is gone). */
  static void answered() throws Exception {
    waitUntil("answers", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
          if (d instanceof ProgressDialog && d.isShowing()) {
            return false;
          }
        }
        return true;
      }
    });
  }

  static void waitFinished(final Activity activity) throws Exception {
    waitUntil(activity.getClass().getSimpleName() + " closing", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return activity.isFinishing();
      }
    });
  }

  /** Picks the row of the latest choice dialog (DialogHelper's list) that shows the text. */
  static void choose(final String text) throws Exception {
    final AdapterView<?>[] list = new AdapterView<?>[1];
    waitUntil("choice " + text, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        Dialog d = ShadowDialog.getLatestDialog();
        list[0] = d != null && d.isShowing() ? (AdapterView<?>) d.findViewById(R.id.listview) : null;
        return list[0] != null && visibleText(list[0]).contains(text);
      }
    });
    for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
      View row = row(list[0], i);
      if (visibleText(row).contains(text)) {
        row.performClick();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** Row i of the list as its adapter binds it. */
  static View row(AdapterView<?> list, int i) {
    return list.getAdapter().getView(i, null, list);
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

  /** Waits until the screen shows the text. */
  static void shows(final Activity activity, final String text) throws Exception {
    waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return screenText(activity).contains(text);
      }
    });
  }

  /** Waits until the latest toast says the text. */
  static void toast(final String text) throws Exception {
    waitUntil("toast " + text, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return text.equals(ShadowToast.getTextOfLatestToast());
      }
    });
  }
}
