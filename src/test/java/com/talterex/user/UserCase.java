package com.talterex.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.user.UserInfoActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Helpers of the user tests: a device with storage and the picker's permissions, and the profile
 * screen.
 */
abstract class UserCase extends AppTestCase {

  @Before
  public void device() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** From the Me tab, the profile screen with the user's data loaded. */
  static UserInfoActivity profile(MainActivity main) throws Exception {
    meView(main, R.id.avatar).performClick();
    UserInfoActivity info = next(UserInfoActivity.class);
    waitText(info, "13800000001");
    return info;
  }
}
