package com.talterex.steward;

import static org.junit.Assert.assertTrue;

import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.CharterActivity;
import com.talterex.fragment.managerchild.CommunityFragment;
import com.talterex.fragment.managerchild.Fragment2;
import com.talterex.fragment.managerchild.Fragment3;
import com.talterex.fragment.managerchild.Fragment5;

import org.junit.Test;

/** The steward tab: its four child tabs and the charter shortcut. */
public class StewardHomeTest extends StewardCase {

  @Test
  public void titlesSwitchChildTabsAndCharterOpens() throws Exception {
    Class<?>[] tabs = {CommunityFragment.class, Fragment2.class, Fragment3.class, Fragment5.class};
    MainActivity main = home(2);
    for (int i : new int[] {3, 1, 2, 0}) {
      assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(stewardTab(main, i)));
    }
    assertTrue(screenText(main).contains("决策投票"));
    view(main, R.id.click_charter).performClick();
    next(CharterActivity.class);
  }
}
