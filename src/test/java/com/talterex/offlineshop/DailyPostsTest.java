/*
 * Checks a shopper's actions on the daily posts of the first nearby store, reached through the
 * store's history button. Logged out, the share control on a post opens the login screen. Logged
 * in, a like selects the icon and sets the count to 4, and a share raises the post's share_num in
 * the API records. A comment posted on the comment screen is stored against store 252, and the
 * play control opens the video feed on this post's video.
 */
package com.talterex.offlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apistub.Records;

import com.talterex.R;
import com.talterex.activity.life.VidePlayActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.mall.CommentActivity;
import com.talterex.mall.offline.activity.OfflineNewGoodsHistoryActivity;
import com.talterex.view.CustomerVideoPlayer;

import java.util.concurrent.Callable;

import org.junit.Test;

/** A store's daily posts as a shopper sees them: like, comment, share, play. */
public class DailyPostsTest extends OfflineShopCase {

  private ListView posts() throws Exception {
    view(store(0), R.id.history).performClick();
    OfflineNewGoodsHistoryActivity history = next(OfflineNewGoodsHistoryActivity.class);
    return waitRows((ListView) view(history, R.id.listview));
  }

  @Test
  public void shareAsksForLoginWhenLoggedOut() throws Exception {
    ListView list = posts();
    // The first row shows the post's points offer even to a logged-out shopper.
    assertTrue(visibleText(row(list, 0)).contains("福分可抵扣5%"));
    row(list, 0).findViewById(R.id.share_layout).performClick();
    started(LoginActivity.class);
  }

  @Test
  public void likeShareCommentAndPlay() throws Exception {
    logIn();
    final ListView list = posts();
    assertTrue(visibleText(row(list, 0)).contains("今日到货：海南芒果，买二送一"));
    row(list, 0).findViewById(R.id.great_layout).performClick();
    waitUntil("liked", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return row(list, 0).findViewById(R.id.great_image).isSelected();
      }
    });
    // The like count must read 4 once the like is shown as selected.
    assertEquals("4", ((TextView) row(list, 0).findViewById(R.id.great)).getText().toString());

    row(list, 0).findViewById(R.id.share_layout).performClick();
    waitUntil("share counted", () -> "1".equals(Records.str(api.records().find("dailies", "new_id", "31"), "share_num")));

    assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.comment)).getText().toString());
    row(list, 0).findViewById(R.id.comment_layout).performClick();
    CommentActivity comments = next(CommentActivity.class);
    waitText(comments, "芒果很甜");
    ((EditText) view(comments, R.id.leave_message)).setText("很新鲜");
    view(comments, R.id.leave_message_button).performClick();
    waitText(comments, "很新鲜");
    // Index 1, because the new comment follows the one already stored, which the comment screen
    // showed first.
    assertEquals("252", Records.str(api.records().table("day_comments").get(1), "store_id"));

    row(list, 0).findViewById(R.id.tv_stran).performClick();
    VidePlayActivity video = next(VidePlayActivity.class);
    RecyclerView feed = view(video, R.id.rv_list);
    CustomerVideoPlayer player = feed.getChildAt(0).findViewById(R.id.mp_video);
    // The feed's first item must play the video of post 31.
    assertEquals("http://media.example/upload/video/31.mp4", player.getCurrentUrl());
  }
}
