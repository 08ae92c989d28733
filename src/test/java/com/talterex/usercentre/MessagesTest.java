/*
 * Covers the message screen opened from the Me tab: the unread marker, the personal and system
 * fragments, the detail screen, and deleting a personal message. page waits until find returns a
 * fragment of the class whose view exists, and each fragment's list is then read through rows. In
 * the personal test, reading message 1 sets its status to 1 before the delete removes its record.
 */
package com.talterex.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.user.MessageActivity;
import com.talterex.activity.user.MessageDetailActivity;
import com.talterex.activity.user.fragment.MyMessageFragment;
import com.talterex.activity.user.fragment.SystemMessageFragment;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Messages: the unread marker, the personal and system lists, reading one, deleting a personal one. */
public class MessagesTest extends UserCentreCase {

  @Test
  public void personalMessageIsReadAndDeleted() throws Exception {
    final MainActivity main = me();
    waitUntil("unread marker", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The marker is polled because its text is set after the tab shows, and it must read 1.
        return "1".equals(((android.widget.TextView) view(main, R.id.tv_hot)).getText().toString());
      }
    });
    view(main, R.id.message).performClick();
    MessageActivity messages = next(MessageActivity.class);
    final ListView mine = rows(page(messages, MyMessageFragment.class).getView(), R.id.listview);
    assertEquals(2, mine.getAdapter().getCount());
    waitText(messages, "回收订单已完成");

    row(mine, 0).findViewById(R.id.ll_item).performClick();
    MessageDetailActivity detail = next(MessageDetailActivity.class);
    waitText(detail, "您预约的上门回收已完成，获得福气 10。");
    assertTrue(screenText(detail).contains("消息详情"));
    assertEquals("1", api.records().find("messages", "id", "1").get("status").getAsString());

    row(mine, 0).findViewById(R.id.btndelete).performClick();
    // The row leaves the adapter at once, while the record's deletion is polled below. The message
    // then first in the list must be the other personal one.
    assertEquals(1, mine.getAdapter().getCount());
    waitUntil("message 1 deleted", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return api.records().find("messages", "id", "1") == null;
      }
    });
    assertEquals("实名认证提醒", ((android.widget.TextView) row(mine, 0).findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void systemNewsOpensItsPage() throws Exception {
    MainActivity main = me();
    view(main, R.id.message).performClick();
    MessageActivity messages = next(MessageActivity.class);
    ListView news = rows(page(messages, SystemMessageFragment.class).getView(), R.id.listview);
    assertEquals(2, news.getAdapter().getCount());

    row(news, 0).findViewById(R.id.ll_item).performClick();
    MessageDetailActivity detail = next(MessageDetailActivity.class);
    assertTrue(screenText(detail).contains("平台升级公告"));
    assertTrue(page(detail).contains("本周六凌晨系统升级"));
  }

  private static <F extends Fragment> F page(final MessageActivity activity, final Class<F> cls) throws Exception {
    waitUntil(cls.getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return find(activity, cls) != null;
      }
    });
    return find(activity, cls);
  }

  private static <F extends Fragment> F find(MessageActivity activity, Class<F> cls) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      // A fragment whose view is still null is skipped, so the wait in page retries. The first
      // match is returned, so one fragment per class is assumed.
      if (cls.isInstance(f) && f.getView() != null) {
        return cls.cast(f);
      }
    }
    return null;
  }
}
