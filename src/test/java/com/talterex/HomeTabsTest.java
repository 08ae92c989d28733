/*
 * Opens the home once for each of the four tabs and checks that the matching fragment is the one
 * visible.
 */
package com.talterex;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.talterex.fragment.LifeFragment;
import com.talterex.fragment.ManagerFragment;
import com.talterex.fragment.RecycleFragment;
import com.talterex.fragment.UserFragment;

import org.junit.Test;

/** The account guide's shortcuts open the home on their tab; the tab bar switches tabs. */
public class HomeTabsTest extends AppTestCase {

  @Test
  public void eachTabShowsItsOwnFragment() throws Exception {
    Class<?>[] tabs = {RecycleFragment.class, LifeFragment.class, ManagerFragment.class, UserFragment.class};
    for (int i = 0; i < tabs.length; i++) {
      // Each pass starts a fresh account guide through home, with tabs 0 to 2 reached from its
      // shortcuts and tab 3 from the tab bar.
      MainActivity main = home(i);
      boolean shown = false;
      for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
        // Several fragments can exist at once, so the flag collects over all of them, and only a
        // visible one of the expected class counts.
        shown |= tabs[i].isInstance(fragment) && fragment.isVisible();
      }
      assertTrue(tabs[i].getSimpleName() + " shown", shown);
    }
  }
}
