/*
 * On a single home screen, picks the steward tab's child tabs in the order 3, 1, 2, 0 and checks
 * the class of each fragment shown. Switching is thus exercised both forward and back. It then
 * opens the charter from its shortcut.
 */
package com.talterex.steward;

import static org.junit.Assert.assertTrue;

import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.CharterActivity;
import com.talterex.fragment.managerchild.BlackHouseFragment;
import com.talterex.fragment.managerchild.CommunityFragment;
import com.talterex.fragment.managerchild.InformationFragment;
import com.talterex.fragment.managerchild.VoteFragment;

import org.junit.Test;

/** The steward tab: its four child tabs and the charter shortcut. */
public class StewardHomeTest extends StewardCase {

  @Test
  public void titlesSwitchChildTabsAndCharterOpens() throws Exception {
    Class<?>[] tabs = {CommunityFragment.class, InformationFragment.class, VoteFragment.class, BlackHouseFragment.class};
    MainActivity main = home(2);
    // tabs is indexed by title position, so each class must sit at the index of its title in the
    // title row.
    for (int i : new int[] {3, 1, 2, 0}) {
      assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(stewardTab(main, i)));
    }
    assertTrue(screenText(main).contains("决策投票"));
    view(main, R.id.click_charter).performClick();
    next(CharterActivity.class);
  }
}
