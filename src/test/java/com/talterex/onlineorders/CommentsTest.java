/*
 * Drives the store owner's comment screens: it opens the comment list from the order menu and
 * replies to the first comment awaiting a reply. It then checks the stored store_reply and the
 * rows on the replied tab.
 */
package com.talterex.onlineorders;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.talterex.R;
import com.talterex.mall.online.activity.order.OnlineEvaluateOrderListActivity;
import com.talterex.mall.online.activity.order.OnlineEvaluateReplyActivity;

import org.junit.Test;

/** Comments awaiting a reply and replied, and replying. */
public class CommentsTest extends OnlineOrdersCase {

  @Test
  public void replyMovesTheCommentToReplied() throws Exception {
    OnlineEvaluateOrderListActivity comments = open(orderMenu(), R.id.evaluate_order_layout, OnlineEvaluateOrderListActivity.class);
    // rows waits for exactly one row holding this text, so the reply button clicked is the one on
    // that comment.
    row(rows(comments, "大米很香"), 0).findViewById(R.id.reply_button).performClick();
    OnlineEvaluateReplyActivity reply = next(OnlineEvaluateReplyActivity.class);
    waitText(reply, "小林");
    ((EditText) view(reply, R.id.leave_message)).setText("欢迎再来");
    view(reply, R.id.leave_message_button).performClick();
    waitClosed(reply);
    assertEquals("欢迎再来", field("goods_comments", "comment_id", "1", "store_reply"));

    tab(comments, 1);
    rows(comments, "商家回复：感谢支持", "商家回复：欢迎再来");
  }
}
