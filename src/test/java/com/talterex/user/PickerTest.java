/*
 * Exercises PopActivity's two pick paths. For the camera, shoot acts as the camera app: it takes
 * the capture request PopActivity started, writes bytes to the file behind its output Uri, and
 * answers OK. PopActivity's result then carries that file's path. For video, PopActivity is
 * started directly with isVideo. A cancelled pick must leave it open, and a picked file must
 * finish it with that file's path.
 */
package com.talterex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talterex.R;
import com.talterex.activity.PopActivity;
import com.talterex.activity.user.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** PopActivity: a camera photo or a local video handed back; a cancelled pick returns nothing. */
public class PickerTest extends UserCase {

  /**
   * The camera app: writes into the file behind the Uri it was given (the app's provider maps
   * "external" to external storage) and answers OK.
   */
  private static void shoot(Activity pop, byte[] bytes) throws Exception {
    IntentForResult asked = shadowOf(pop).getNextStartedActivityForResult();
    Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Stripping the /external/ prefix gives the path under external storage; a Uri path
    // /external/a.jpg, for example, maps to a.jpg in that directory.
    File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
    try (OutputStream o = new FileOutputStream(file)) {
      o.write(bytes);
    }
    // The answer goes back with the original request and null data, as a camera that wrote to
    // EXTRA_OUTPUT may send.
    shadowOf(pop).receiveResult(asked.intent, Activity.RESULT_OK, null);
  }

  @Test
  public void cameraPhotoIsHandedToTheCaller() throws Exception {
    UserInfoActivity info = profile(me());
    view(info, R.id.avatar).performClick();
    PopActivity pop = next(PopActivity.class);
    view(pop, R.id.btn_take_photo).performClick();
    shoot(pop, new byte[]{1, 2, 3});
    assertEquals(Activity.RESULT_OK, shadowOf(pop).getResultCode());
    // Three bytes were written, so a length of 3 shows the returned path is the file the camera
    // wrote.
    assertEquals(3, new File(shadowOf(pop).getResultIntent().getStringExtra("image")).length());
  }

  @Test
  public void cancelledVideoPickReturnsNothingAndAPickedOneIsHandedBack() throws Exception {
    Intent intent = new Intent(app(), PopActivity.class).putExtra("isVideo", true);
    PopActivity pop = started(Robolectric.buildActivity(PopActivity.class, intent));
    view(pop, R.id.btn_pick_photo).performClick();
    // The cancel carries no data, and PopActivity must stay open waiting for another pick.
    answer(pop, Activity.RESULT_CANCELED, null);
    assertFalse(pop.isFinishing());

    File clip = picture("clip.mp4");
    view(pop, R.id.btn_pick_photo).performClick();
    answer(pop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
    assertTrue(pop.isFinishing());
    assertEquals(clip.getPath(), shadowOf(pop).getResultIntent().getStringExtra("image"));
  }
}
