package com.talterex.offlineowner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.mall.offline.activity.OfflineMallActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the store owner's tests: the owner's dashboard and results handed back. */
abstract class OwnerCase extends AppTestCase {

  @Before
  public void device() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** The seeded owner of store 252 (store_type "1") on the Me tab, then its store dashboard. */
  static OfflineMallActivity dashboard() throws Exception {
    logIn("13800000002", "654321");
    MainActivity main = home(3);
    final View mall = meView(main, R.id.tools_mall);
    waitUntil("my store entry", () -> mall.getVisibility() == View.VISIBLE);
    mall.performClick();
    OfflineMallActivity store = next(OfflineMallActivity.class);
    waitText(store, "和平里鲜果店");
    return store;
  }

  /** Back from a finished screen that handed a result: it goes to the caller, which is resumed. */
  protected static void back(Activity from, Activity to) {
    assertNotNull(shadowOf(from).getResultIntent());
    AppTestCase.back(from, to);
  }
}
