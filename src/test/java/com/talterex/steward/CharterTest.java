/*
 * Opens the service charter from the steward tab's shortcut and turns the book pager one page with
 * its next button. It then checks the first chapter's title and its two entries. Finally it opens
 * the second entry and checks its HTML page.
 */
package com.talterex.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.CharterActivity;
import com.talterex.activity.CharterDetailActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** The service charter: its book pager and an entry's page. */
public class CharterTest extends StewardCase {

  @Test
  public void bookPagesOpenAnEntry() throws Exception {
    MainActivity main = home(2);
    view(main, R.id.click_xianzhang).performClick();
    CharterActivity charter = next(CharterActivity.class);
    final ViewPager pager = view(charter, R.id.viewpager);
    // The pager is filled after a load, so its count is polled before the next button is used.
    waitUntil("chapters", () -> pager.getAdapter().getCount() == 2);
    view(charter, R.id.book_next).performClick();
    // Idling the main looper runs any work the click posted, so the current item is read after the
    // page change.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, pager.getCurrentItem());
    assertEquals("第一章", ((TextView) pager.findViewById(R.id.charter_muu_title)).getText().toString());
    ListView entries = pager.findViewById(R.id.child_list);
    assertEquals(2, entries.getAdapter().getCount());
    row(entries, 1).performClick();
    final CharterDetailActivity page = next(CharterDetailActivity.class);
    // The page body is HTML handed to the screen's WebView, so it is checked through html; the
    // heading is checked as ordinary view text.
    waitUntil("page", () -> html(page.getWindow().getDecorView()).contains("社区事务、回收与生活服务"));
    assertTrue(screenText(page).contains("第二条 服务范围"));
  }
}
