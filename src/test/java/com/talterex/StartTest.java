/*
 * Checks the splash's permission request. With all five granted, it finishes and opens the account
 * guide with its login entry visible; with all refused, it just finishes.
 */
package com.talterex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.GuideActivity;

import org.junit.Test;

/** The start: the splash asks for its permissions, then opens the account guide. */
public class StartTest extends AppTestCase {

  /**
   * These are the exact permissions, in this order, that the splash must request.
   */
  private static final String[] PERMISSIONS = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CALL_PHONE};

  @Test
  public void grantedPermissionsLeadToTheAccountGuide() throws Exception {
    GuideActivity guide = launch(GuideActivity.class);
    // The whole array is compared, so any change in order or count fails the test.
    assertArrayEquals(PERMISSIONS, shadowOf(guide).getLastRequestedPermission().requestedPermissions);

    // The permissions are also granted in the shadow application, so the app's own permission
    // checks agree with the result passed below.
    shadowOf(app()).grantPermissions(PERMISSIONS);
    guide.onRequestPermissionsResult(10000, PERMISSIONS, granted(PackageManager.PERMISSION_GRANTED));

    AccountGuideActivity accountGuide = next(AccountGuideActivity.class);
    assertTrue(guide.isFinishing());
    assertEquals(View.VISIBLE, view(accountGuide, R.id.login).getVisibility());
  }

  @Test
  public void refusedPermissionsCloseTheSplash() {
    GuideActivity guide = launch(GuideActivity.class);
    // Nothing is granted here, and the test checks only that the splash finishes.
    guide.onRequestPermissionsResult(10000, PERMISSIONS, granted(PackageManager.PERMISSION_DENIED));
    assertTrue(guide.isFinishing());
  }

  /**
   * Returns one result code per permission, all the same value, matching PERMISSIONS in length.
   */
  private static int[] granted(int result) {
    int[] results = new int[PERMISSIONS.length];
    java.util.Arrays.fill(results, result);
    return results;
  }
}
