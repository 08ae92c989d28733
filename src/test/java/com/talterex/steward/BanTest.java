/*
 * Sets a logo on the store of the ban with lock_id 1, then checks that the banned-shop child tab
 * lists that ban with its logo loaded. Tapping the row opens the detail screen with the logo,
 * unlock time and reason. uploadPng posts a generated PNG through the API's file-upload command
 * and returns the path from the reply. That path is stored on the record before the tab is opened,
 * so the first load already carries it.
 */
package com.talterex.steward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talterex.R;
import com.talterex.activity.manager.BlackHouseDetailActivity;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

/** Banned shops: the list and a ban's detail with the shop's logo. */
public class BanTest extends StewardCase {

  @Test
  public void listOpensBanDetailWithLogo() throws Exception {
    JsonObject store = api.records().find("black_house", "lock_id", "1").getAsJsonObject("store_info");
    store.addProperty("logo", uploadPng());
    final ListView list = stewardTab(3).getView().findViewById(R.id.listview);
    // Waits for both the single row and its image drawable, because the logo appears after the row
    // does. Checking the row text alone could pass before the image has loaded.
    waitUntil("bans and their logos", () -> list.getChildCount() == 1
        && ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
    // The row's visible text joins its lines with newlines, so this checks shop name, unread mark
    // and ban kind in that order.
    assertTrue(visibleText(row(list, 0)).contains("和平里便利店\n未读\n暂时封禁"));
    row(list, 0).performClick();

    final BlackHouseDetailActivity detail = next(BlackHouseDetailActivity.class);
    final ImageView logo = view(detail, R.id.image);
    waitUntil("logo", () -> logo.getDrawable() != null);
    assertEquals("解封时间：2024-05-04 08:00:00", ((TextView) view(detail, R.id.lock_time)).getText().toString());
    assertEquals("垃圾未分类投放", ((TextView) view(detail, R.id.webview)).getText().toString());
  }

  /** Uploads a small PNG to the stand-in and returns its path. */
  private static String uploadPng() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A 4x4 ARGB bitmap compressed as PNG gives a small valid image. PNG is lossless, so the
    // quality argument of 100 has no effect.
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", "logo.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
        .build();
    Request request = new Request.Builder().url("http://api.example/api.php?cmd=UserApi/Common-applyFile").post(body).build();
    String reply = new OkHttpClient().newCall(request).execute().body().string();
    // The reply must be a JSON object with data.file_url. Any other shape makes getAsJsonObject or
    // getAsString throw, and the test errors.
    return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("file_url").getAsString();
  }
}
