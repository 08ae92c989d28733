/*
 * Opens the comments screen from the logged-in user's Me tab. It checks the first tab's comment on
 * a daily post with its reply, then the second tab's comment on a good with the good's name and
 * price.
 */
package com.talterex.wallet;

import android.view.ViewGroup;

import com.talterex.R;
import com.talterex.activity.tools.comment.UserCommentActivity;

import org.junit.Test;

/** My comments: on shops' daily posts, and on goods. */
public class CommentsTest extends WalletCase {

  @Test
  public void dailyPostAndGoodsComments() throws Exception {
    view(me("13800000001", "123456"), R.id.user_comment).performClick();
    UserCommentActivity comments = next(UserCommentActivity.class);
    waitText(comments, "芒果很甜");
    waitText(comments, "今日到货：海南芒果，买二送一");
    waitText(comments, "回复：谢谢惠顾");

    ((ViewGroup) view(comments, R.id.title_content)).getChildAt(1).performClick();
    waitText(comments, "大米很香");
    waitText(comments, "有机大米 5kg");
    waitText(comments, "59.00元");
  }
}
