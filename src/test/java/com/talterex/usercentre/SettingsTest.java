/*
 * Exercises the settings screen opened from the Me tab and the screens it starts. It checks the
 * extras of started intents or the rows the api's tables gain. open reaches settings, send fills
 * name, phone and text and waits for the form to finish, and last reads a table's newest row. The
 * complaint test reaches the same feedback form from an offline shop opened through collections,
 * so the stored complaint carries that shop's id.
 */
package com.talterex.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.HelpDetailActivity;
import com.talterex.activity.HelpListActivity;
import com.talterex.activity.WebDataActivity;
import com.talterex.activity.setting.FeedbackActivity;
import com.talterex.activity.setting.SettingActivity;
import com.talterex.activity.tools.address.AddressActivity;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.mall.CompanyActivity;
import com.talterex.mall.offline.activity.OfflineInfoResultActivity;
import com.talterex.mall.offline.activity.OfflineShopActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: pages, addresses, the open-a-shop check, version check, help centre, feedback. */
public class SettingsTest extends UserCentreCase {

  @Test
  public void pagesAndAddressesOpen() throws Exception {
    SettingActivity setting = open();
    view(setting, R.id.about).performClick();
    Intent about = started(WebDataActivity.class);
    // The about page is a WebDataActivity chosen by its type extra, here 4. The contact entry is
    // told apart by its title instead.
    assertEquals(4, about.getIntExtra("type", 0));
    view(setting, R.id.contact).performClick();
    assertEquals("联系我们", started(WebDataActivity.class).getStringExtra("title"));
    view(setting, R.id.ll_address).performClick();
    assertEquals("setaddress", started(AddressActivity.class).getStringExtra("type"));
  }

  @Test
  public void openShopCheckFollowsTheRegistration() throws Exception {
    final SettingActivity setting = open();
    // The company entry is polled until visible, so the first click comes after the screen has
    // loaded. With no store for user 1, that click starts CompanyActivity.
    waitUntil("open-a-shop entry", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return view(setting, R.id.company).getVisibility() == View.VISIBLE;
      }
    });
    view(setting, R.id.company).performClick();
    started(CompanyActivity.class);

    // A store record for user 1 with status 0 changes where the same entry leads, now to
    // OfflineInfoResultActivity. So the check is made again on each click.
    JsonObject store = new JsonObject();
    store.addProperty("user_id", "1");
    store.addProperty("store_name", "小林杂货");
    store.addProperty("status", "0");
    api.records().insert("offline_stores", "store_id", store);
    view(setting, R.id.company).performClick();
    started(OfflineInfoResultActivity.class);
  }

  @Test
  public void versionCheckShowsTheNewVersion() throws Exception {
    SettingActivity setting = open();
    view(setting, R.id.version).performClick();
    waitUntil("update dialog", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null title into "null", which keeps the poll going instead of
        // throwing.
        return dialog != null && "版本更新".equals(String.valueOf(shadowOf(dialog).getTitle()));
      }
    });
    assertEquals("新增签到提醒", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim());
  }

  @Test
  public void helpCentreOpensAnArticle() throws Exception {
    view(open(), R.id.help).performClick();
    HelpListActivity help = next(HelpListActivity.class);
    ListView list = rows(help.getWindow().getDecorView(), R.id.listview);
    assertEquals(2, list.getAdapter().getCount());
    row(list, 0).performClick();
    HelpDetailActivity detail = next(HelpDetailActivity.class);
    assertTrue(page(detail).contains("每日签到"));
    waitText(detail, "如何获得福气？");
  }

  @Test
  public void feedbackIsStored() throws Exception {
    view(open(), R.id.feedback).performClick();
    FeedbackActivity feedback = next(FeedbackActivity.class);
    assertTrue(screenText(feedback).contains("意见反馈"));
    send(feedback, "希望增加夜间模式");
    assertEquals("希望增加夜间模式", last("feedbacks").get("back_content").getAsString());
  }

  @Test
  public void feedbackAsksForAMissingPhone() throws Exception {
    view(open(), R.id.feedback).performClick();
    FeedbackActivity feedback = next(FeedbackActivity.class);
    // The phone field is left empty, so confirm answers with the missing-phone toast.
    type(feedback, R.id.name, "小林");
    type(feedback, R.id.comment, "希望增加夜间模式");
    view(feedback, R.id.confirm).performClick();
    toast("请输入手机号");
  }

  @Test
  public void complaintAboutAnOfflineShopIsStored() throws Exception {
    JsonObject follow = new JsonObject();
    follow.addProperty("user_id", "1");
    follow.addProperty("store_id", "257");
    api.records().insert("shop_follows", "follow_id", follow);
    view(me(), R.id.collection_layout).performClick();
    CollectionActivity collection = next(CollectionActivity.class);
    row(rows(collection.getWindow().getDecorView(), R.id.listview), 0).performClick();
    OfflineShopActivity shop = next(OfflineShopActivity.class);
    view(shop, R.id.complaint).performClick();
    FeedbackActivity complaint = next(FeedbackActivity.class);
    assertTrue(screenText(complaint).contains("投诉"));
    send(complaint, "排队太久没人招呼");
    JsonObject stored = last("complaints");
    assertEquals("257", stored.get("store_id").getAsString());
    assertEquals("排队太久没人招呼", stored.get("complaint_cont").getAsString());
  }

  private JsonObject last(String table) {
    // Rows come in insertion order, so the last one is the row just sent. An empty table would
    // throw here.
    java.util.List<JsonObject> rows = api.records().table(table);
    return rows.get(rows.size() - 1);
  }

  private static SettingActivity open() throws Exception {
    view(me(), R.id.setting).performClick();
    return next(SettingActivity.class);
  }

  /** Fills the form and sends it; waits until the screen closes on the stand-in's answer. */
  private static void send(final FeedbackActivity form, String text) throws Exception {
    ((EditText) view(form, R.id.name)).setText("小林");
    ((EditText) view(form, R.id.phone)).setText("13800000001");
    ((EditText) view(form, R.id.comment)).setText(text);
    // Polling isFinishing waits for the form to close after its request is answered. Only then
    // does the caller read the stored row.
    view(form, R.id.confirm).performClick();
    waitUntil("sent", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return form.isFinishing();
      }
    });
  }
}
