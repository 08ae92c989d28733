/*
 * Builds the four tab fragments into one FragmentHelper that swaps them inside main_content. A tab
 * click only asks the helper to show a position. The helper's onChange callback sets which tab
 * looks selected, and the opening tab is marked the same way. TAB_IDS and the fragment list share
 * one index, so position i in one is tab i in the other.
 */
package com.talterex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.fragment.LifeFragment;
import com.talterex.fragment.ManagerFragment;
import com.talterex.fragment.RecycleFragment;
import com.talterex.fragment.UserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: four tabs (recycling, life, steward, me), opening on the tab given by the int extra
 * "index" that StartActivityHelper.startMainActivity puts.
 */
public class MainActivity extends BaseActivity {

  /**
   * The order must match the fragments added in initView, because index i here is fragment i
   * there.
   */
  private static final int[] TAB_IDS = {R.id.tab_recycle, R.id.tab_life, R.id.tab_manager, R.id.tab_user};

  private FragmentHelper fragmentHelper;
  private int index;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
  }

  @Override
  public void initArgument() {
    // A missing extra gives 0, the recycling tab.
    index = getIntent().getIntExtra("index", 0);
  }

  @Override
  public void initTitleBar() {
    titleBarHelper.isShowTitleBar(false);
  }

  @Override
  public void initView() {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new RecycleFragment());
    fragments.add(new LifeFragment());
    fragments.add(new ManagerFragment());
    fragments.add(new UserFragment());
    fragmentHelper = new FragmentHelper(getSupportFragmentManager(), fragments, R.id.main_content);
    fragmentHelper.setOnFragmentListener(new FragmentHelper.OnFragmentListener() {
      @Override
      public void onChange(int position) {
        // Selects only the tab whose index equals the shown position and clears the rest. For
        // example, position 2 lights tab_manager only.
        for (int i = 0; i < TAB_IDS.length; i++) {
          findViewById(TAB_IDS[i]).setSelected(i == position);
        }
      }
    });
    for (int i = 0; i < TAB_IDS.length; i++) {
      // Copied to a final local so that each anonymous listener keeps its own tab index.
      final int position = i;
      findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          fragmentHelper.showFragment(position);
        }
      });
    }
    // This comes after setOnFragmentListener, so the listener is already in place for the first
    // tab shown.
    fragmentHelper.showFragment(index);
  }

  @Override
  public void initData() {
  }
}
