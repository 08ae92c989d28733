package com.talterex.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.mall.online.activity.OnlineShopActivity;

import java.util.concurrent.Callable;


/** Helpers of the brand-store shopper's tests: the store from the Life tab, grids, started intents. */
abstract class OnlineShopCase extends AppTestCase {

  /** Life tab, brand shops, the first brand (绿野茶业): its store front, once its goods show. */
  static OnlineShopActivity storeFromBrandList() throws Exception {
    MainActivity main = home(1);
    view(main, R.id.pinpai_shop).performClick();
    final ListView[] brands = new ListView[1];
    waitUntil("brand rows", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        brands[0] = findList(main.getWindow().getDecorView());
        return brands[0] != null && brands[0].getAdapter().getCount() > 0;
      }
    });
    brands[0].getAdapter().getView(0, null, brands[0]).findViewById(R.id.image).performClick();
    OnlineShopActivity store = next(OnlineShopActivity.class);
    waitText(store, "明前绿茶 250g");
    return store;
  }

  /** Me tab (logged in as the seeded user), 我的收藏, tab i (1 goods, 2 brands): opens its first row. */
  static void openFirstCollected(int tab) throws Exception {
    logIn();
    view(home(3), R.id.collection_layout).performClick();
    final CollectionActivity collection = next(CollectionActivity.class);
    ((ViewGroup) view(collection, R.id.title_content)).getChildAt(tab).performClick();
    final ListView[] list = new ListView[1];
    waitUntil("collected rows", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        list[0] = findList(collection.getWindow().getDecorView());
        return list[0] != null && list[0].getAdapter().getCount() > 0;
      }
    });
    list[0].getAdapter().getView(0, null, list[0]).performClick();
  }

  /** The first shown list holding an adapter. */
  private static ListView findList(View v) {
    if (v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null) {
      return (ListView) v;
    }
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
        if (l != null) {
          return l;
        }
      }
    }
    return null;
  }

  /** Taps the grid or list item whose text holds the text. */
  static void tapItem(AdapterView<?> grid, String text) {
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      View item = grid.getAdapter().getView(i, null, grid);
      if (visibleText(item).contains(text)) {
        item.performClick();
        return;
      }
    }
    throw new AssertionError("no item with " + text);
  }

  /** The visible text of every item of the grid or list, joined. */
  static String items(AdapterView<?> grid) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      text.append(visibleText(grid.getAdapter().getView(i, null, grid)));
    }
    return text.toString();
  }

  /** The next intent the app started that has no component (dialer, share chooser). */
  static Intent nextSystemIntent() throws Exception {
    final Intent[] next = new Intent[1];
    waitUntil("a system intent", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        next[0] = shadowOf(app()).getNextStartedActivity();
        return next[0] != null;
      }
    });
    assertEquals(null, next[0].getComponent());
    return next[0];
  }

  /** The text of the share the app started last. */
  static String shared() throws Exception {
    Intent chooser = nextSystemIntent();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
  }

  /** The popup the app showed last. */
  static View popup() {
    return shadowOf(app()).getLatestPopupWindow().getContentView();
  }
}
