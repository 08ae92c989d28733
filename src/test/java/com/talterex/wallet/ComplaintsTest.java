/*
 * Inserts eleven complaints by user 1 on store 252, opens the complaints screen from the Me tab
 * and checks paging. The first page holds ten rows and, after pulling up, twelve with distinct
 * complaint_id values. The twelfth row, not one inserted here, must show a shop name and a replied
 * state, and its detail shows the text, phone and reply.
 */
package com.talterex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.R;
import com.talterex.activity.tools.complaint.UserComplaintActivity;
import com.talterex.activity.tools.complaint.bean.UserComplaintBean;
import com.talterex.mall.ComplaintDetailActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;

/** My complaints: the list, page by page, and one complaint's detail with the shop's reply. */
public class ComplaintsTest extends WalletCase {

  @Test
  public void pagesWithoutRepeatsThenOpensOne() throws Exception {
    for (int i = 1; i <= 11; i++) {
      JsonObject c = new JsonObject();
      c.addProperty("user_id", "1");
      c.addProperty("store_id", "252");
      c.addProperty("complaint_cont", "投诉" + i);
      c.addProperty("add_time", String.valueOf(1714600000 + i));
      api.records().insert("complaints", "complaint_id", c);
    }
    view(me("13800000001", "123456"), R.id.tools_complaint).performClick();
    UserComplaintActivity complaints = next(UserComplaintActivity.class);
    PullToRefreshListView pull = view(complaints, R.id.listview);
    final ListView list = waitRows(pull.getRefreshableView());
    assertEquals(10, list.getAdapter().getCount());

    // Selecting the last row and idling the main looper puts the list at its end, so the drag
    // below starts from there.
    list.setSelection(9);
    shadowOf(Looper.getMainLooper()).idle();
    pullUp(pull);
    waitUntil("page 2", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter().getCount() > 10;
      }
    });
    // The ids go into a set to catch a page that repeats earlier rows: twelve rows with twelve
    // distinct ids means none repeat.
    Set<String> ids = new HashSet<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      ids.add(((UserComplaintBean) list.getAdapter().getItem(i)).complaint_id);
    }
    assertEquals(12, list.getAdapter().getCount());
    assertEquals(12, ids.size());

    String last = visibleText(row(list, 11));
    assertTrue(last, last.startsWith("老街米粉馆\n") && last.contains("\n已回复\n"));
    row(list, 11).performClick();
    ComplaintDetailActivity detail = next(ComplaintDetailActivity.class);
    waitText(detail, "米粉分量不足");
    waitText(detail, "13800000001");
    waitText(detail, "已调整分量，欢迎再来");
  }

  /** Drags the list up from its end, as a finger would. */
  private static void pullUp(PullToRefreshListView pull) {
    long t = SystemClock.uptimeMillis();
    // The drag goes from y 400 to 100 at x 50 in steps 50 ms apart, an upward swipe of 300 pixels,
    // and ACTION_UP releases it.
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 100, 0));
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 100, 0));
  }
}
