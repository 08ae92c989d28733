package com.talterex.offlineshop;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.fragment.lifechild.NearbyShopsFragment;
import com.talterex.mall.offline.activity.OfflineShopActivity;

import java.util.concurrent.Callable;

/** Helpers of the offline store's tests: the store opened from the Life tab's nearby list. */
abstract class OfflineShopCase extends AppTestCase {

  /** Opens the store of row i of the nearby list (252, 257: the rows with a post) by a tap on its avatar. */
  static OfflineShopActivity store(int i) throws Exception {
    final MainActivity main = home(1);
    final ListView[] nearby = new ListView[1];
    waitUntil("nearby shops", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
          for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c instanceof NearbyShopsFragment && c.isVisible()) {
              nearby[0] = c.getView().findViewById(R.id.listview);
            }
          }
        }
        return nearby[0] != null && nearby[0].getAdapter().getCount() > 2 && NearbyShopsFragment.latLng != null;
      }
    });
    row(nearby[0], i).findViewById(R.id.shop_avatar).performClick();
    final OfflineShopActivity shop = next(OfflineShopActivity.class);
    waitUntil("store info", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ((android.widget.TextView) shop.findViewById(R.id.shop_name)).length() > 0;
      }
    });
    return shop;
  }
}
