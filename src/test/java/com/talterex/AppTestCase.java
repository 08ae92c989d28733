package com.talterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import apistub.ApiStub;

import com.talterex.activity.AccountGuideActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

  /** The activities a test started, destroyed after it so that no timer of theirs outlives it. */
  private static final List<ActivityController<?>> controllers = new ArrayList<>();

  protected static <T extends Activity> T started(ActivityController<T> controller) {
    controllers.add(controller);
    return controller.setup().get();
  }

  @After
  public void destroyActivities() {
    for (int i = controllers.size() - 1; i >= 0; i--) {
      try {
        controllers.get(i).pause().stop().destroy();
      } catch (RuntimeException alreadyGone) {
        // finished or destroyed by the app itself
      }
    }
    controllers.clear();
    unregisterSubscribers();
  }

  /** Screens of earlier tests stay registered on the app's EventBus; their events must not leak. */
  private static void unregisterSubscribers() {
    try {
      Field f = EventBus.class.getDeclaredField("typesBySubscriber");
      f.setAccessible(true);
      EventBus bus = EventBus.getDefault();
      for (Object subscriber : new ArrayList<>(((Map<?, ?>) f.get(bus)).keySet())) {
        bus.unregister(subscriber);
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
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
    return started(Robolectric.buildActivity(cls, started(cls)));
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
    return started(Robolectric.buildActivity(cls));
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

  // Helpers that several areas' tests share.

  /** Waits for the app to start an activity of the class and returns its intent, unstarted. */
  protected static Intent started(Class<? extends Activity> cls) throws Exception {
    final Intent[] next = new Intent[1];
    waitUntil("start of " + cls.getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        do {
          next[0] = shadowOf(app()).getNextStartedActivity();
        } while (next[0] != null && next[0].getComponent() == null);
        return next[0] != null;
      }
    });
    assertEquals(cls.getName(), next[0].getComponent().getClassName());
    return next[0];
  }

  /** Logs in (the seeded user) and opens the Me tab. */
  protected static MainActivity me() throws Exception {
    logIn();
    return home(3);
  }

  /** Waits until the screen shows the text. */
  protected static void waitText(final Activity activity, final String text) throws Exception {
    waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return screenText(activity).contains(text);
      }
    });
  }

  /** Waits until the list holds rows. */
  protected static <L extends AdapterView<?>> L waitRows(final L list) throws Exception {
    waitUntil("rows", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter() != null && list.getAdapter().getCount() > 0;
      }
    });
    return list;
  }

  /** Row i of a list, as its adapter builds it (with the row's click listener). */
  protected static View row(AbsListView list, int i) {
    assertTrue("row " + i, list.getAdapter().getCount() > i);
    return list.getAdapter().getView(i, null, list);
  }

  /** The dialog the app shows last, once it is shown and holds the view. */
  protected static Dialog dialog(final int viewId) throws Exception {
    final Dialog[] found = new Dialog[1];
    waitUntil("dialog", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        Dialog d = ShadowDialog.getLatestDialog();
        found[0] = d != null && d.isShowing() && d.findViewById(viewId) != null ? d : null;
        return found[0] != null;
      }
    });
    return found[0];
  }

  /** Picks the row of the latest choice dialog (DialogHelper's list) that shows the text. */
  protected static void chooseInDialog(String text) throws Exception {
    AbsListView list = dialog(R.id.listview).findViewById(R.id.listview);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = row(list, i);
      if (visibleText(row).contains(text)) {
        row.performClick();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** Waits until the activity finishes. */
  protected static void waitClosed(final Activity activity) throws Exception {
    waitUntil(activity.getClass().getSimpleName() + " closing", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return activity.isFinishing();
      }
    });
  }

  /** The text of a TextView of the activity, or of a view below parent. */
  protected static String textOf(Activity activity, int id) {
    return ((TextView) view(activity, id)).getText().toString();
  }

  protected static String textOf(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }
}
