/*
 * Edits each part of store 252's info screen, then saves and reopens it from the same dashboard to
 * see the changes. The description, labels, video and map point are each changed on a child
 * screen, and a handed-back result is asserted on return. Phone and ratio are typed on the info
 * screen itself. The place name chosen on the map must appear on reopening, and the saved store
 * record must hold an uploaded video path and the new ratio.
 */
package com.talterex.offlineowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.baidu.LocationChoiceActivity;
import com.talterex.mall.CommonEditInfoActivity;
import com.talterex.mall.GoodsClassSettingActivity;
import com.talterex.mall.VideoUploadActivity;
import com.talterex.mall.offline.activity.OfflineMallActivity;
import com.talterex.mall.offline.activity.OfflineMallInfoActivity;

import org.junit.Test;

/** The store's info: description, labels, video, map point, phone and ratio, saved and shown again. */
public class StoreInfoTest extends OwnerCase {

  @Test
  public void editsAreSavedAndShownOnReopening() throws Exception {
    OfflineMallActivity store = dashboard();
    OfflineMallInfoActivity info = open(store);
    // The labels start as two entries shown joined by a comma.
    assertEquals("新鲜,可配送", textOf(info, R.id.text_goods_show));

    view(info, R.id.layout_info_click).performClick();
    CommonEditInfoActivity edit = next(CommonEditInfoActivity.class);
    ((EditText) view(edit, R.id.info)).setText("当季水果，每日现切");
    view(edit, R.id.textview_title_bar_right).performClick();
    back(edit, info);

    view(info, R.id.layout_goods_click).performClick();
    GoodsClassSettingActivity labels = next(GoodsClassSettingActivity.class);
    final ListView list = view(labels, R.id.listview);
    // Three rows for two labels: the last row is the one used to add a new label, and saving there
    // makes four.
    waitUntil("labels", () -> list.getAdapter().getCount() == 3);
    row(list, 2).findViewById(R.id.add).performClick();
    ((EditText) row(list, 2).findViewById(R.id.goods_class)).setText("果切");
    row(list, 2).findViewById(R.id.save).performClick();
    waitUntil("label added", () -> list.getAdapter().getCount() == 4);
    // Deleting the first label after adding one changes the shown text from the two seeded labels
    // to the second seeded label plus the new one.
    row(list, 0).findViewById(R.id.delete).performClick();
    waitUntil("label deleted", () -> list.getAdapter().getCount() == 3);
    view(labels, R.id.imageview_title_bar_left).performClick();
    back(labels, info);
    waitUntil("labels shown", () -> "可配送,果切".equals(textOf(info, R.id.text_goods_show)));

    view(info, R.id.layout_video_click).performClick();
    VideoUploadActivity video = next(VideoUploadActivity.class);
    view(video, R.id.video).performClick();
    pickPhoto(video, "shop.mp4");
    // The save click is repeated on each check, since the screen is expected to finish only once
    // the upload is done.
    waitUntil("video uploaded", () -> {
      view(video, R.id.textview_title_bar_right).performClick();
      return video.isFinishing();
    });
    back(video, info);

    view(info, R.id.layout_address_click).performClick();
    LocationChoiceActivity map = next(LocationChoiceActivity.class);
    final ListView places = view(map, R.id.main_search_pois);
    waitUntil("places", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
    places.performItemClick(row(places, 0), 0, 0);
    String place = shadowOf(map).getResultIntent().getStringExtra("name");
    back(map, info);

    ((EditText) view(info, R.id.phone)).setText("0731-88886666");
    ((EditText) view(info, R.id.fufen_bili)).setText("30");
    view(info, R.id.confirm).performClick();
    waitClosed(info);

    JsonObject saved = api.records().find("offline_stores", "store_id", "252");
    assertTrue(Records.str(saved, "overall_view").startsWith("/upload/"));
    assertEquals("30", Records.str(saved, "fortune_ratio"));
    OfflineMallInfoActivity again = open(store);
    waitText(again, "当季水果，每日现切");
    waitText(again, place);
    waitText(again, "可配送,果切");
    assertEquals("0731-88886666", textOf(again, R.id.phone));
  }

  private static OfflineMallInfoActivity open(OfflineMallActivity store) throws Exception {
    view(store, R.id.layout_info_manage).performClick();
    OfflineMallInfoActivity info = next(OfflineMallInfoActivity.class);
    // Waits until both the name and the labels are filled, so the screen has loaded before
    // anything reads it.
    waitUntil("store info", () -> textOf(info, R.id.name).length() > 0 && textOf(info, R.id.text_goods_show).length() > 0);
    return info;
  }
}
