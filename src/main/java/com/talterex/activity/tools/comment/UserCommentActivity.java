/*
 * Shows the user's comment screen as two tabs. Each tab is its own UserCommentFragment, built with
 * its tab position as the "index" argument. FragmentHelper switches between them inside
 * body_content when a HorizontalMenuView title is tapped. initView builds fragmentHelper before
 * setting the click listener, because the listener calls it.
 */
package com.talterex.activity.tools.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talterex.R;
import com.talterex.activity.tools.comment.fragment.UserCommentFragment;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

// 我的评论
public class UserCommentActivity extends BaseActivity {

  private HorizontalMenuView title_content;
  /**
   * The number of titles sets how many fragments are built, so only index 0 and index 1 are
   * created here.
   */
  private static final String titles[] = new String[]{"每日上新", "商品评论"};
  private FragmentHelper fragmentHelper;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_comment);
  }

  @Override public void initTitleBar() {
    showCommonTitle(true, "我的评论", false, true, BaseAF.TitleBarType.MainBackground);
  }

  @Override public void initView() {
    List<Fragment> fragments = new ArrayList<>();
    for (int i = 0; i < titles.length; i++) {
      UserCommentFragment fragment = new UserCommentFragment();
      Bundle bundle = new Bundle();
      // The fragment reads this index to pick its request, its URL and the adapter's display mode.
      bundle.putInt("index", i);
      fragment.setArguments(bundle);
      fragments.add(fragment);
    }
    fragmentHelper = new FragmentHelper(getSupportFragmentManager(), fragments, R.id.body_content);
    // Starts on the first tab, and setShowTitle(0) below highlights the matching title so the two
    // stay in step.
    fragmentHelper.showFragment(0);
    title_content = (HorizontalMenuView) findViewById(R.id.title_content);
    title_content.setTitles(titles);
    title_content.setShowTitleNum(2);
    title_content.setShowTitle(0);
    title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
      @Override public void onClick(int index) {
        fragmentHelper.showFragment(index);
      }
    });
  }

  @Override public void initData() {

  }

  @Override public void initArgument() {

  }
}
