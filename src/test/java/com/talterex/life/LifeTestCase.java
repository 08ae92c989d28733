package com.talterex.life;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;

import java.util.concurrent.Callable;

/** Helpers of the Life tab's tests: rows of the shop lists, started intents, choice dialogs. */
abstract class LifeTestCase extends AppTestCase {

  /** The visible fragment of the class in the activity, child fragments included. */
  static <T extends Fragment> T shown(final FragmentActivity activity, final Class<T> cls) throws Exception {
    waitUntil(cls.getSimpleName() + " shown", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return find(activity.getSupportFragmentManager().getFragments(), cls) != null;
      }
    });
    return find(activity.getSupportFragmentManager().getFragments(), cls);
  }

  private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> cls) {
    for (Fragment f : fragments) {
      if (cls.isInstance(f) && f.isVisible()) {
        return cls.cast(f);
      }
      T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** The list of a shop-list fragment, once it holds rows. */
  static ListView rows(final Fragment fragment) throws Exception {
    final ListView list = fragment.getView().findViewById(R.id.listview);
    waitUntil("rows of " + fragment.getClass().getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter().getCount() > 0;
      }
    });
    return list;
  }

  /** The visible text of row i. */
  static String rowText(ListView list, int i) {
    return visibleText(row(list, i));
  }

  /** The Life tab of the home, opened from the account guide. */
  static MainActivity lifeTab() throws Exception {
    return home(1);
  }
}
