package com.talterex.offlineowner;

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

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.PopActivity;
import com.talterex.fragment.UserFragment;
import com.talterex.mall.offline.activity.OfflineMallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the store owner's tests: the owner's dashboard, picked files, results, dialogs. */
abstract class OwnerCase extends AppTestCase {

  @Before
  public void device() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** A view of the Me tab (other tabs hold views with the same ids). */
  static View entry(MainActivity main, int id) {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof UserFragment) {
        return f.getView().findViewById(id);
      }
    }
    throw new AssertionError("no Me tab");
  }

  /** The seeded owner of store 252 (store_type "1") on the Me tab, then its store dashboard. */
  static OfflineMallActivity dashboard() throws Exception {
    logIn("13800000002", "654321");
    MainActivity main = home(3);
    final View mall = entry(main, R.id.tools_mall);
    waitUntil("my store entry", () -> mall.getVisibility() == View.VISIBLE);
    mall.performClick();
    OfflineMallActivity store = next(OfflineMallActivity.class);
    shows(store, "和平里鲜果店");
    return store;
  }

  /** A small file, as the gallery would hold it. */
  static File file(String name) throws Exception {
    File file = new File(app().getCacheDir(), name);
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }
    return file;
  }

  /** Picks the file in the picker the caller opened, and hands the picker's result back. */
  static void pick(Activity caller, String name) throws Exception {
    PopActivity pop = next(PopActivity.class);
    pop.findViewById(R.id.btn_pick_photo).performClick();
    Intent asked = shadowOf(pop).getNextStartedActivityForResult().intent;
    shadowOf(pop).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
    back(pop, caller);
  }

  /** Back from a finished screen: its result goes to the caller, which is resumed. */
  static void back(Activity from, Activity to) {
    assertNotNull(shadowOf(from).getResultIntent());
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    ShadowInstrumentation.getInstrumentation().callActivityOnResume(to);
  }

  /** Waits until no request or compression of the screen is pending (its progress dialog is gone). */
  static void answered() throws Exception {
    waitUntil("answers", () -> {
      for (Dialog d : ShadowDialog.getShownDialogs()) {
        if (d instanceof ProgressDialog && d.isShowing()) {
          return false;
        }
      }
      return true;
    });
  }

  static void finishes(final Activity activity) throws Exception {
    waitUntil(activity.getClass().getSimpleName() + " to close", activity::isFinishing);
  }

  /** Waits for a shown dialog holding the view id. */
  static Dialog dialogWith(final int id) throws Exception {
    final Dialog[] found = new Dialog[1];
    waitUntil("dialog", () -> {
      Dialog d = ShadowDialog.getLatestDialog();
      found[0] = d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
      return found[0] != null;
    });
    return found[0];
  }

  /** Picks the row of the latest choice dialog that shows the text. */
  static void choose(String text) throws Exception {
    AdapterView<?> list = dialogWith(R.id.listview).findViewById(R.id.listview);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = row(list, i);
      if (visibleText(row).contains(text)) {
        row.performClick();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** Waits until the list holds rows. */
  static <L extends AdapterView<?>> L rows(final L list) throws Exception {
    waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    return list;
  }

  static View row(AdapterView<?> list, int i) {
    return list.getAdapter().getView(i, null, list);
  }

  static void shows(final Activity activity, final String text) throws Exception {
    waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> screenText(activity).contains(text));
  }

  static void toast(final String text) throws Exception {
    waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
  }
}
