package com.talterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import apistub.ApiStub;

import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.PopActivity;
import com.talterex.activity.setting.SettingActivity;
import com.talterex.fragment.UserFragment;
import com.talterex.mall.CompanyActivity;
import com.talterex.mall.OpenAgreementActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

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

  /** Logs in, opens settings' open-a-store entry, picks the store kind and accepts its agreement; answers the entry. */
  protected static View acceptStoreAgreement(int storeKind) throws Exception {
    logIn();
    meView(home(3), R.id.setting).performClick();
    SettingActivity setting = next(SettingActivity.class);
    final View company = view(setting, R.id.company);
    waitUntil("open-a-store entry", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return company.getVisibility() == View.VISIBLE;
      }
    });
    company.performClick();
    view(next(CompanyActivity.class), storeKind).performClick();
    OpenAgreementActivity agreement = next(OpenAgreementActivity.class);
    ((CheckBox) view(agreement, R.id.agreement_check)).setChecked(true);
    view(agreement, R.id.confirm).performClick();
    return company;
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
  protected static View row(AdapterView<?> list, int i) {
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

  /** Picks the row of the latest choice dialog (DialogHelper's list) that shows the text, once shown. */
  protected static void chooseInDialog(final String text) throws Exception {
    final View[] found = new View[1];
    waitUntil("choice " + text, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        Dialog d = ShadowDialog.getLatestDialog();
        AbsListView list = d != null && d.isShowing() ? (AbsListView) d.findViewById(R.id.listview) : null;
        for (int i = 0; found[0] == null && list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
          View row = row(list, i);
          found[0] = visibleText(row).contains(text) ? row : null;
        }
        return found[0] != null;
      }
    });
    found[0].performClick();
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

  /** A view of the Me tab (other tabs hold views with the same ids). */
  protected static View meView(MainActivity main, int id) {
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof UserFragment && f.getView() != null) {
        View v = f.getView().findViewById(id);
        assertNotNull(v);
        return v;
      }
    }
    throw new AssertionError("no Me tab");
  }

  /** Back from a finished screen: its result goes to the caller, which is resumed. */
  protected static void back(Activity from, Activity to) {
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    ShadowInstrumentation.getInstrumentation().callActivityOnResume(to);
  }

  /** Waits until no request of the screen is pending (its progress dialog is gone). */
  protected static void answered() throws Exception {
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

  /** Waits until the latest toast says the text. */
  protected static void toast(final String text) throws Exception {
    waitUntil("toast " + text, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return text.equals(ShadowToast.getTextOfLatestToast());
      }
    });
  }

  /** Types the text into an EditText of the activity. */
  protected static void type(Activity activity, int id, String text) {
    ((EditText) view(activity, id)).setText(text);
  }

  /** A small picture file, as a camera or the gallery would hold it. */
  protected static File picture(String name) throws Exception {
    File file = new File(app().getCacheDir(), name);
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }
    return file;
  }

  /** The system screen the activity asked for a result, answered as the user would. */
  protected static void answer(Activity activity, int resultCode, Intent data) {
    IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
    assertNotNull("no system screen asked for", asked);
    shadowOf(activity).receiveResult(asked.intent, resultCode, data);
  }

  /** After a tap that opened PopActivity from caller: the file picked in the gallery, handed back. */
  protected static void pickPhoto(Activity caller, String name) throws Exception {
    PopActivity pop = next(PopActivity.class);
    shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    view(pop, R.id.btn_pick_photo).performClick();
    answer(pop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    waitClosed(pop);
    assertNotNull(shadowOf(pop).getResultIntent());
    back(pop, caller);
  }
}
