package com.talterex.user;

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

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.user.UserInfoActivity;
import com.talterex.fragment.UserFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Helpers of the user tests: a device with storage and the picker's permissions, the Me tab,
 * system pickers answered with a file, results handed back, dialogs and list rows.
 */
abstract class UserCase extends AppTestCase {

  @Before
  public void device() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** A view of the Me tab (other tabs hold views with the same ids). */
  static View entry(MainActivity main, int id) {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof UserFragment) {
        View v = f.getView().findViewById(id);
        assertNotNull(v);
        return v;
      }
    }
    throw new AssertionError("no Me tab");
  }

  /** From the Me tab, the profile screen with the user's data loaded. */
  static UserInfoActivity profile(MainActivity main) throws Exception {
    entry(main, R.id.avatar).performClick();
    UserInfoActivity info = next(UserInfoActivity.class);
    waitText(info, "13800000001");
    return info;
  }

  /** A small picture file, as a camera or the gallery would hold it. */
  static File picture(String name) throws Exception {
    File file = new File(app().getCacheDir(), name);
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }
    return file;
  }

  /** The system screen the activity asked for a result, answered as the user would. */
  static void answer(Activity activity, int resultCode, Intent data) {
    IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
    assertNotNull("no system screen asked for", asked);
    shadowOf(activity).receiveResult(asked.intent, resultCode, data);
  }

  /** The gallery answer: the file picked. */
  static void pickFromGallery(Activity pop, File file) {
    pop.findViewById(R.id.btn_pick_photo).performClick();
    answer(pop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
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
}
