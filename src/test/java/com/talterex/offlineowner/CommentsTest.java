/*
 * Seeds one store message in the stub and follows it through the owner's comment manager. It
 * appears on the unhandled tab with the sender's name, is answered through the input panel, and
 * then shows on the handled tab. list() finds each tab's ListView among the activity's fragments,
 * counting only fragments whose view exists.
 */
package com.talterex.offlineowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.offline.activity.OfflineCommentManageActivity;
import com.talterex.mall.offline.fragment.CommentFragment;
import com.talterex.mall.offline.fragment.CommentHandleFragment;
import com.talterex.mall.offline.fragment.CommentUnHandleFragment;

import org.junit.Test;

/** A shopper's message to the store: read among the unhandled ones, answered, then among the handled. */
public class CommentsTest extends OwnerCase {

  @Test
  public void messageIsAnsweredAndMovesToHandled() throws Exception {
    JsonObject m = new JsonObject();
    m.addProperty("store_id", "252");
    m.addProperty("user_id", "1");
    m.addProperty("message_cont", "芒果还有货吗？");
    // The reply starts empty, and the answer later fills this field.
    m.addProperty("store_reply", "");
    m.addProperty("add_time", "2024-05-03 10:00:00");
    // insert returns the new message_id, which is used below to read the stored reply.
    String id = api.records().insert("store_messages", "message_id", m);

    view(dashboard(), R.id.layout_comment_manage).performClick();
    OfflineCommentManageActivity manage = next(OfflineCommentManageActivity.class);
    ListView unhandled = waitRows(list(manage, CommentUnHandleFragment.class));
    assertEquals(1, unhandled.getAdapter().getCount());
    assertTrue(visibleText(row(unhandled, 0)).contains("芒果还有货吗？"));
    // The row shows the sender's name for user 1, which is not stored on the message itself.
    assertTrue(visibleText(row(unhandled, 0)).contains("小林"));

    row(unhandled, 0).findViewById(R.id.reply_button).performClick();
    // The input panel is looked up on the activity, not inside the row.
    View input = view(manage, R.id.input);
    ((EditText) input.findViewById(R.id.leave_message)).setText("明早到货");
    input.findViewById(R.id.leave_message_button).performClick();
    toast("回复成功");
    assertEquals("明早到货", Records.str(api.records().find("store_messages", "message_id", id), "store_reply"));
    ListView handled = list(manage, CommentHandleFragment.class);
    // Two handled rows are expected once the answered message joins the handled tab.
    waitUntil("handled", () -> handled.getAdapter().getCount() == 2);
    assertTrue(visibleText(row(handled, 0)).contains("明早到货"));
  }

  private static ListView list(OfflineCommentManageActivity manage, Class<? extends CommentFragment> type) {
    for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
      // A fragment with no view yet has no list to return.
      if (type.isInstance(f) && f.getView() != null) {
        return f.getView().findViewById(R.id.listview);
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }
}
