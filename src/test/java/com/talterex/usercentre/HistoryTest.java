/*
 * Opens browsing history from the Me tab and checks its two rows. It then checks the first row in
 * edit mode and deletes it, waiting for the reloaded list and the one browse_log record left in
 * the api.
 */
package com.talterex.usercentre;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.user.BrowsingHistoryActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Browsing history: the list of goods seen, and deleting the checked ones. */
public class HistoryTest extends UserCentreCase {

  @Test
  public void historyListsAndDeletesCheckedGoods() throws Exception {
    view(me(), R.id.history_layout).performClick();
    final BrowsingHistoryActivity history = next(BrowsingHistoryActivity.class);
    final ListView list = rows(history.getWindow().getDecorView(), R.id.listview);
    assertEquals(2, list.getAdapter().getCount());
    waitText(history, "有机大米 5kg");
    waitText(history, "35人看过");

    view(history, R.id.textview_title_bar_right).performClick();
    row(list, 0).findViewById(R.id.checkbox).performClick();
    view(history, R.id.delete).performClick();
    // The count is polled because the list reloads after the delete. The row that remains must be
    // the second good.
    waitUntil("list reloaded", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter().getCount() == 1;
      }
    });
    assertEquals("环保购物袋", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
    assertEquals(1, api.records().where("browse_log", "user_id", "1").size());
  }
}
