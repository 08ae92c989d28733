package com.talterex.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.talterex.AppTestCase;
import com.talterex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (README "Start"), kept out of the default test run: starts the API stand-in,
 * launches the manifest's launcher activity, grants the permissions it asks for, lets the splash's
 * timer run and follows the first screens, printing each screen's class and visible text and
 * saving a screenshot of it under the build directory's screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

  /** The build directory's screens/: this class lies in its test-classes/com/talterex/start/. */
  private final File screens = new File(new File(ClassLoader.getSystemResource(
      "com/talterex/start/StartApp.class").getPath()).getParentFile().getParentFile().getParentFile()
      .getParentFile().getParentFile(), "screens");
  private int shown;

  @Test
  public void start() throws Exception {
    Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    assertNotNull("no launcher activity in the manifest", launcher);
    Activity splash = show(started(Robolectric.buildActivity(
        Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)));

    ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
    if (asked != null) {
      System.out.println("granting " + Arrays.toString(asked.requestedPermissions));
      shadowOf(app()).grantPermissions(asked.requestedPermissions);
      int[] results = new int[asked.requestedPermissions.length];
      Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
      splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    Activity guide = show(nextScreen());
    guide.findViewById(R.id.click_fenlei).performClick();
    show(nextScreen());
    System.out.println("screenshots in " + screens);
  }

  /** Waits for the app to start an activity and starts it with the app's intent. */
  private static Activity nextScreen() throws Exception {
    final Intent[] started = new Intent[1];
    waitUntil("the next screen", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        do {
          started[0] = shadowOf(app()).getNextStartedActivity();
        } while (started[0] != null && started[0].getComponent() == null);
        return started[0] != null;
      }
    });
    return started(Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName())
        .asSubclass(Activity.class), started[0]));
  }

  /** Lets the screen take its answers for a moment, then prints its text and saves its picture. */
  private Activity show(Activity activity) throws Exception {
    long end = System.currentTimeMillis() + 1500;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    screens.mkdirs();
    File png = new File(screens, ++shown + "-" + activity.getClass().getSimpleName() + ".png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== screen " + shown + ": " + activity.getClass().getName() + "  (" + png + ")");
    System.out.println(screenText(activity).trim());
    return activity;
  }
}
