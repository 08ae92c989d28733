/*
 * Walks the events screen opened from the Me tab's tools_address entry. It waits for two events
 * and asks for more, which must end with the end-of-list toast and no new rows. It then clicks
 * bound rows: the ended event only toasts, and the running one opens a web page. That page's
 * client is then given a shop URL, and the test checks which shop it starts.
 */
package com.talterex.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.talterex.R;
import com.talterex.activity.user.AdvisteOutsideActivity;
import com.talterex.activity.user.SelectActivity;
import com.talterex.mall.offline.activity.OfflineShopActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Community events: the list and its end, an event's page, and an offline shop opened from it. */
public class EventsTest extends UserCentreCase {

  @Test
  public void eventOpensItsPageAndAShopFromIt() throws Exception {
    view(me(), R.id.tools_address).performClick();
    SelectActivity events = next(SelectActivity.class);
    final RecyclerView list = view(events, R.id.rl_activity);
    waitUntil("events", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
      }
    });
    waitText(events, "旧衣回收周");
    waitText(events, "火热进行中");
    ((TwinklingRefreshLayout) view(events, R.id.refresh)).startLoadMore();
    waitUntil("end of the list", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return "暂无更多数据".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    assertEquals(2, list.getAdapter().getItemCount());

    item(list, 1).performClick();
    assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());

    item(list, 0).performClick();
    AdvisteOutsideActivity page = next(AdvisteOutsideActivity.class);
    WebView web = view(page, R.id.webview);
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://docs.example/activity/index.html?ac_id=1&user_id=1"));
    // A volume key press must not finish the page.
    page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    assertFalse(page.isFinishing());

    // Calling the WebViewClient directly acts like a link tap in the page. A shop.html URL with
    // store_id 252 must start OfflineShopActivity with that id.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://docs.example/activity/shop.html?store_id=252");
    assertEquals("252", started(OfflineShopActivity.class).getStringExtra("store_id"));
  }

  /** The clickable part of event row i, as the adapter binds it. */
  private static View item(RecyclerView list, int i) {
    // A fresh holder is created and bound instead of reading a laid-out child, so row i can be
    // clicked whether or not the RecyclerView has drawn it.
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
    adapter.bindViewHolder(holder, i);
    return holder.itemView.findViewById(R.id.ll_layout);
  }
}
