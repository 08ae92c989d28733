/*
 * Checks the community child tab (tab 0) of the steward tab. Logged in, its card shows the
 * rights-holder and community, the call button starts a dial intent, and the rules link opens a
 * web page. Its news list opens an article. Logged out, it shows the no-information text and the
 * register button only asks for a login by toast.
 */
package com.talterex.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.CommunityDetailActivity;
import com.talterex.activity.WebDataActivity;
import com.talterex.activity.manager.CommunityListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My community: the rights-holder card, call, rules, the news list and an article. */
public class CommunityTest extends StewardCase {

  @Test
  public void cardShowsHolderAndCallAndRulesOpen() throws Exception {
    logIn();
    final View root = stewardTab(0).getView();
    // The card view stays hidden until the community data arrives, so its visibility marks the
    // load as done.
    waitUntil("card", () -> root.findViewById(R.id.data_view).getVisibility() == View.VISIBLE);
    assertEquals("维权人：王建国", ((TextView) root.findViewById(R.id.name)).getText().toString());
    assertEquals("和平里社区", ((TextView) root.findViewById(R.id.village)).getText().toString());
    assertTrue(visibleText(row((ListView) root.findViewById(R.id.listview), 1)).contains("三月楼道清理通知"));

    root.findViewById(R.id.call).performClick();
    // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
    Intent dial = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13900000011", dial.getDataString());

    root.findViewById(R.id.more).performClick();
    final WebDataActivity rules = next(WebDataActivity.class);
    waitUntil("rules", () -> html(rules.getWindow().getDecorView()).contains("规则公示"));
  }

  @Test
  public void newsListOpensAnArticle() throws Exception {
    logIn();
    final Fragment tab = stewardTab(0);
    tab.getView().findViewById(R.id.more_list).performClick();
    final CommunityListActivity list = next(CommunityListActivity.class);
    // The pull-to-refresh widget wraps the ListView that actually holds the adapter and rows.
    final ListView rows = ((PullToRefreshListView) view(list, R.id.listview)).getRefreshableView();
    // The adapter can still be null while loading, so it is checked before its count.
    waitUntil("news", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
    row(rows, 0).performClick();
    final CommunityDetailActivity article = next(CommunityDetailActivity.class);
    waitUntil("article", () -> html(article.getWindow().getDecorView()).contains("垃圾分类宣传活动"));
    assertTrue(screenText(article).contains("和平里社区垃圾分类宣传周"));
  }

  @Test
  public void loggedOutShowsNoCommunityAndAsksForLogin() throws Exception {
    // Without logIn the tab shows its empty state at once, so no wait is needed before reading it.
    View root = stewardTab(0).getView();
    assertTrue(visibleText(root).contains("该社区暂无信息"));
    root.findViewById(R.id.register_shequ).performClick();
    assertEquals("请先登录哦", ShadowToast.getTextOfLatestToast());
  }
}
