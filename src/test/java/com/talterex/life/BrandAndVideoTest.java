/*
 * Checks the brand-shop list of the Life tab and the video feed opened from a nearby-shop post.
 * The brand test reads the intent that the row's image click started, instead of running the store
 * screen. The feed test pages a RecyclerView with smoothScrollToPosition, and through page() waits
 * until the first laid-out child's player holds the expected URL.
 */
package com.talterex.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.life.VidePlayActivity;
import com.talterex.fragment.lifechild.BrandShopsFragment;
import com.talterex.fragment.lifechild.NearbyShopsFragment;
import com.talterex.mall.online.activity.OnlineShopActivity;
import com.talterex.view.CustomerVideoPlayer;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The brand shops tab, and the video feed of the nearby shops' posts. */
public class BrandAndVideoTest extends LifeTestCase {

  @Test
  public void brandListOpensItsStore() throws Exception {
    MainActivity main = lifeTab();
    view(main, R.id.pinpai_shop).performClick();
    ListView brands = rows(shown(main, BrandShopsFragment.class));
    // The stub serves two brands. Row 1 is checked for its name, and row 0 is the one opened.
    assertEquals(2, brands.getAdapter().getCount());
    assertTrue(rowText(brands, 1).contains("山泉水厂"));
    // The click goes to the row's image. The store_id and title arrive as string extras.
    row(brands, 0).findViewById(R.id.image).performClick();
    Intent store = started(OnlineShopActivity.class);
    assertEquals("301", store.getStringExtra("store_id"));
    assertEquals("绿野茶业", store.getStringExtra("title"));
  }

  @Test
  public void videoFeedPlaysThePostsPageByPage() throws Exception {
    ListView nearby = rows(shown(lifeTab(), NearbyShopsFragment.class));
    row(nearby, 1).findViewById(R.id.iv_screen).performClick();
    VidePlayActivity feed = next(VidePlayActivity.class);
    final RecyclerView posts = view(feed, R.id.rv_list);
    // The feed holds both posts in list order but opens on the tapped one. So its first child
    // already plays the second post's video.
    assertEquals(2, posts.getAdapter().getItemCount());
    CustomerVideoPlayer tapped = posts.getChildAt(0).findViewById(R.id.mp_video);
    assertEquals("http://media.example/upload/video/32.mp4", tapped.getCurrentUrl());

    // Paging back to position 0 and then forward to 1 shows the player follows the page, not just
    // the post it opened on.
    page(posts, 0, "http://media.example/upload/video/31.mp4");
    page(posts, 1, "http://media.example/upload/video/32.mp4");
  }

  /** Pages the feed to the post and waits until its player holds the post's video. */
  private static void page(final RecyclerView posts, int position, final String url) throws Exception {
    posts.smoothScrollToPosition(position);
    waitUntil("playing " + url, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // After paging, child 0 is the post shown at the top, so its player is the one checked.
        CustomerVideoPlayer top = posts.getChildAt(0).findViewById(R.id.mp_video);
        return url.equals(top.getCurrentUrl());
      }
    });
  }
}
