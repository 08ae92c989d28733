package com.talterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiStub;

import com.talterex.activity.AccountGuideActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: a fresh API stand-in for each test, reached through the JVM's proxy
 * setting, and helpers that run the main looper while the app waits for its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

  protected ApiStub api;

  @Before
  public void startApi() throws Exception {
    api = ApiStub.start(0);
    api.useAsProxy();
  }

  @After
  public void stopApi() {
    api.stop();
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
  protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      Thread.sleep(20);
    }
  }

  /**
   * Waits for the app to start an activity of the given class and starts it as Android would.
   * Intents without a component (system requests such as the permission dialog) are passed over.
   */
  protected static <T extends Activity> T next(Class<T> cls) throws Exception {
    final Intent[] started = new Intent[1];
    waitUntil("start of " + cls.getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        do {
          started[0] = shadowOf(app()).getNextStartedActivity();
        } while (started[0] != null && started[0].getComponent() == null);
        return started[0] != null;
      }
    });
    assertEquals(cls.getName(), started[0].getComponent().getClassName());
    return Robolectric.buildActivity(cls, started[0]).setup().get();
  }

  /** Logs in on LoginActivity as a user would, and waits until it closes with the login stored. */
  protected static void logIn(String phone, String password) throws Exception {
    final com.talterex.activity.user.LoginActivity login =
        launch(com.talterex.activity.user.LoginActivity.class);
    ((android.widget.EditText) view(login, R.id.username)).setText(phone);
    ((android.widget.EditText) view(login, R.id.password)).setText(password);
    view(login, R.id.login).performClick();
    waitUntil("login", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return login.isFinishing();
      }
    });
  }

  /** The seeded user of stubs/api/data.json. */
  protected static void logIn() throws Exception {
    logIn("13800000001", "123456");
  }

  /** Opens the home on a tab from the account guide's shortcuts (3, "me", through the tab bar). */
  protected static MainActivity home(int tab) throws Exception {
    AccountGuideActivity guide = launch(AccountGuideActivity.class);
    int[] shortcuts = {R.id.click_fenlei, R.id.click_afsh, R.id.click_share};
    view(guide, shortcuts[Math.min(tab, 2)]).performClick();
    MainActivity main = next(MainActivity.class);
    if (tab == 3) {
      view(main, R.id.tab_user).performClick();
      shadowOf(Looper.getMainLooper()).idle();
    }
    return main;
  }

  protected static <T extends Activity> T launch(Class<T> cls) {
    return Robolectric.buildActivity(cls).setup().get();
  }

  /** The visible text of a view tree, one piece a line. */
  protected static String visibleText(View view) {
    StringBuilder text = new StringBuilder();
    collect(view, text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      text.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), text);
      }
    }
  }

  protected static String screenText(Activity activity) {
    return visibleText(activity.getWindow().getDecorView());
  }

  protected static <V extends View> V view(Activity activity, int id) {
    V view = activity.findViewById(id);
    assertNotNull(view);
    return view;
  }
}
