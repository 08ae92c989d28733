/*
 * Seeds eleven complaints against store 252, then checks that the owner's pending list loads ten
 * first. A drag up from the list's end loads the eleventh, and no complaint appears twice. The
 * complaint on row 0 is then opened and answered, and its store_reply is read back from the stub.
 */
package com.talterex.offlineowner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterex.R;
import com.talterex.mall.ComplaintDetailActivity;
import com.talterex.mall.ComplaintManageActivity;
import com.talterex.mall.bean.ComplaintShopBean;
import com.talterex.mall.fragment.ComplaintShopFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Complaints about the store: the pending ones page by page, one read and answered. */
public class ComplaintsTest extends OwnerCase {

  @Test
  public void pendingComplaintsPageAndOneIsAnswered() throws Exception {
    // Eleven complaints is one more than the first page, so a second load is needed. add_time
    // rises with i, so complaint 11 has the latest time.
    for (int i = 1; i <= 11; i++) {
      JsonObject c = new JsonObject();
      c.addProperty("user_id", "1");
      c.addProperty("store_id", "252");
      c.addProperty("user_name", "林晓");
      c.addProperty("user_tel", "13800000001");
      c.addProperty("complaint_cont", "投诉" + i);
      c.addProperty("complaint_img", "");
      c.addProperty("add_time", String.valueOf(1714600000 + i));
      api.records().insert("complaints", "complaint_id", c);
    }
    view(dashboard(), R.id.layout_complaint_manage).performClick();
    ComplaintManageActivity manage = next(ComplaintManageActivity.class);
    PullToRefreshListView pull = pending(manage);
    final ListView list = waitRows(pull.getRefreshableView());
    assertEquals(10, list.getAdapter().getCount());
    // Selecting the last row and idling the main looper lays the list out at its end, so the drag
    // starts there.
    list.setSelection(9);
    shadowOf(Looper.getMainLooper()).idle();
    pullUp(pull);
    waitUntil("page 2", () -> list.getAdapter().getCount() > 10);
    Set<String> ids = new HashSet<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      ids.add(((ComplaintShopBean) list.getAdapter().getItem(i)).complaint_id);
    }
    // Eleven distinct ids across eleven rows show the second page added the missing complaint
    // without repeating any.
    assertEquals(11, ids.size());
    assertEquals(11, list.getAdapter().getCount());

    row(list, 0).findViewById(R.id.detail).performClick();
    ComplaintDetailActivity detail = next(ComplaintDetailActivity.class);
    // Row 0 shows complaint 11, and its detail screen also shows the complainant's phone.
    waitText(detail, "投诉11");
    waitText(detail, "13800000001");
    ((EditText) view(detail, R.id.leave_message)).setText("已核实，向您致歉");
    view(detail, R.id.leave_message_button).performClick();
    // Sending the reply closes the detail screen.
    waitClosed(detail);
    // The id is read from the list, since insert assigned it.
    String id = ((ComplaintShopBean) list.getAdapter().getItem(0)).complaint_id;
    assertEquals("已核实，向您致歉", Records.str(api.records().find("complaints", "complaint_id", id), "store_reply"));
  }

  private static PullToRefreshListView pending(ComplaintManageActivity manage) {
    for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
      // Only the visible ComplaintShopFragment supplies the pending list.
      if (f instanceof ComplaintShopFragment && f.isVisible()) {
        return f.getView().findViewById(R.id.listview);
      }
    }
    throw new AssertionError("no pending list");
  }

  /** Drags the list up from its end, as a finger would, within the list. */
  private static void pullUp(PullToRefreshListView pull) {
    // All events share one down time, as the events of a single gesture do.
    long t = SystemClock.uptimeMillis();
    int h = pull.getHeight();
    // The drag goes down near the bottom, then moves up to near the top, covering most of the
    // list's height from its end.
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, h - 10, 0));
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, h - 100, 0));
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 10, 0));
    // The gesture ends at the last move's point.
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 10, 0));
  }
}
