/*
 * Drives a store owner's daily post from start to finish. Publishing with no video must only raise
 * a prompt; then a picked video and a caption are published, and the newest dailies record of
 * store 252 is checked. The history screen is then reached from a fresh post screen, the new post
 * is deleted from its top row, and the record fetched earlier must carry the deletion flag.
 */
package com.talterex.offlineowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.offline.activity.OfflineMallActivity;
import com.talterex.mall.offline.activity.OfflineNewGoodsActivity;
import com.talterex.mall.offline.activity.OfflineNewGoodsHistoryActivity;

import java.util.List;

import org.junit.Test;

/** A daily video post: the picked video compressed, uploaded and published; then withdrawn from the history. */
public class DailyPostTest extends OwnerCase {

  @Test
  public void postIsPublishedThenDeleted() throws Exception {
    OfflineMallActivity store = dashboard();
    OfflineNewGoodsActivity post = open(store);
    view(post, R.id.publish).performClick();
    // Publishing before a video is picked must be refused with a prompt to upload one.
    toast("请上传视频");
    view(post, R.id.video).performClick();
    pickPhoto(post, "day.mp4");
    answered();
    ((EditText) view(post, R.id.info)).setText("今日到货：湘西椪柑");
    view(post, R.id.publish).performClick();
    waitClosed(post);
    List<JsonObject> posts = api.records().where("dailies", "store_id", "252");
    // The post just made is taken as the last matching record, so records are expected in
    // insertion order.
    JsonObject mine = posts.get(posts.size() - 1);
    assertEquals("今日到货：湘西椪柑", Records.str(mine, "new_desc"));
    assertTrue(Records.str(mine, "new_view").endsWith(".mp4"));

    view(open(store), R.id.textview_title_bar_right).performClick();
    OfflineNewGoodsHistoryActivity history = next(OfflineNewGoodsHistoryActivity.class);
    final ListView list = waitRows(view(history, R.id.listview));
    // Two rows, the new post first, so deleting it must leave exactly one.
    assertEquals(2, list.getAdapter().getCount());
    assertTrue(visibleText(row(list, 0)).contains("今日到货：湘西椪柑"));
    row(list, 0).findViewById(R.id.delete_layout).performClick();
    waitUntil("post withdrawn", () -> list.getAdapter().getCount() == 1);
    // mine was fetched before the deletion, so this passes only if the API records change that
    // same object in place.
    assertEquals("1", Records.str(mine, "is_del"));
  }

  private static OfflineNewGoodsActivity open(OfflineMallActivity store) throws Exception {
    view(store, R.id.layout_new_goods).performClick();
    return next(OfflineNewGoodsActivity.class);
  }
}
