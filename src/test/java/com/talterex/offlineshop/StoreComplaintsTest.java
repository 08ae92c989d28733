/*
 * Opens the complaints of the second nearby store while logged in and switches to the handled tab,
 * where exactly one complaint must be listed. Its detail must show the store's reply and hide the
 * input, so it cannot be answered from here.
 */
package com.talterex.offlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.R;
import com.talterex.mall.ComplaintDetailActivity;
import com.talterex.mall.SuperviseActivity;

import org.junit.Test;

/** The complaints about a store, read-only, from the store's page. */
public class StoreComplaintsTest extends OfflineShopCase {

  @Test
  public void handledComplaintOpensWithTheStoreReply() throws Exception {
    logIn();
    view(store(1), R.id.comment).performClick();
    SuperviseActivity supervise = next(SuperviseActivity.class);
    view(supervise, R.id.tab_done).performClick();
    // The rows live in the list inside the pull-to-refresh view.
    ListView list = waitRows(((PullToRefreshListView) view(supervise, R.id.listview)).getRefreshableView());
    assertEquals(1, list.getAdapter().getCount());
    assertTrue(visibleText(row(list, 0)).contains("投诉内容：米粉分量不足"));

    row(list, 0).performClick();
    ComplaintDetailActivity detail = next(ComplaintDetailActivity.class);
    waitText(detail, "已调整分量，欢迎再来");
    assertTrue(screenText(detail).contains("米粉分量不足"));
    assertEquals(View.GONE, view(detail, R.id.input).getVisibility());
  }
}
