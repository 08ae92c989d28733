/*
 * Walks the offline-store application from the settings entry through three form screens to the
 * result screen, then checks what the API records hold. The first screen takes names, category,
 * area, a map point and a front photo. The second takes three licence pictures, business and
 * legal-person fields and a validity range, and the third takes bank and holder details. The
 * latitude handed back by the map screen is kept for comparison with the stored store. The view
 * returned by the agreement step is tapped at the end and must also lead to the result screen.
 */
package com.talterex.offlineowner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.baidu.LocationChoiceActivity;
import com.talterex.mall.offline.activity.OfflineInfo1Activity;
import com.talterex.mall.offline.activity.OfflineInfo2Activity;
import com.talterex.mall.offline.activity.OfflineInfo3Activity;
import com.talterex.mall.offline.activity.OfflineInfoResultActivity;

import org.junit.Test;

/** Opening an offline store from the settings: agreement, store info, licences, account, then under review. */
public class OpenStoreTest extends OwnerCase {

  @Test
  public void applicationGoesUnderReview() throws Exception {
    View company = acceptStoreAgreement(R.id.offline_store);

    OfflineInfo1Activity one = next(OfflineInfo1Activity.class);
    type(one, R.id.store_name, "小林杂货");
    type(one, R.id.link_man, "林晓");
    type(one, R.id.link_tel, "13800000001");
    type(one, R.id.store_desc, "日用杂货");
    view(one, R.id.goods_type_layout).performClick();
    // A category and then one of its subcategories are chosen; the stored trade_category is
    // checked below.
    chooseInDialog("食品饮料");
    chooseInDialog("茶叶");
    view(one, R.id.address_layout).performClick();
    // The area dialog is confirmed with whatever it shows first.
    dialog(R.id.area).findViewById(R.id.btn_myinfo_sure).performClick();
    view(one, R.id.location_choice_layout).performClick();
    LocationChoiceActivity map = next(LocationChoiceActivity.class);
    final ListView places = view(map, R.id.main_search_pois);
    // Search results arrive asynchronously, so the adapter may still be null on the first checks.
    waitUntil("places", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
    places.performItemClick(row(places, 0), 0, 0);
    // Read before leaving, so the stored latitude can be compared with what the map handed back.
    String latitude = shadowOf(map).getResultIntent().getStringExtra("latitude");
    back(map, one);
    view(one, R.id.facade_img).performClick();
    pickPhoto(one, "front.png");
    answered();
    view(one, R.id.confirm).performClick();

    OfflineInfo2Activity two = next(OfflineInfo2Activity.class);
    for (int id : new int[]{R.id.buss_license, R.id.legal_img, R.id.other_img}) {
      view(two, id).performClick();
      // The view id goes into the file name so that each of the three pictures is distinct.
      pickPhoto(two, "licence" + id + ".png");
      answered();
    }
    type(two, R.id.buss_name, "小林杂货店");
    type(two, R.id.buss_code, "91110105MA0000000X");
    type(two, R.id.legal_person, "林晓");
    type(two, R.id.legal_name, "林晓");
    type(two, R.id.legal_id, "110105199005010000");
    for (int id : new int[]{R.id.start_time, R.id.end_time}) {
      view(two, id).performClick();
      // Each date dialog is confirmed with its default day.
      dialog(R.id.day).findViewById(R.id.btn_myinfo_sure).performClick();
    }
    view(two, R.id.confirm).performClick();

    OfflineInfo3Activity three = next(OfflineInfo3Activity.class);
    type(three, R.id.card_user, "林晓");
    type(three, R.id.card_num, "6222000000000009");
    type(three, R.id.open_bank, "和平里支行");
    type(three, R.id.user_name, "林晓");
    type(three, R.id.id_card, "110105199005010000");
    type(three, R.id.user_tel, "13800000001");
    view(three, R.id.bank_layout).performClick();
    chooseInDialog("建设银行");
    view(three, R.id.confirm).performClick();
    next(OfflineInfoResultActivity.class);

    JsonObject store = api.records().find("offline_stores", "user_id", "1");
    assertEquals("0", Records.str(store, "status"));
    assertEquals("11", Records.str(store, "trade_category"));
    assertEquals(latitude, Records.str(store, "latitude"));
    // The bank details are kept in a separate application record tied to the new store's id.
    JsonObject application = api.records().find("store_applications", "store_id", Records.str(store, "store_id"));
    assertEquals("建设银行", Records.str(application, "bank_name"));

    company.performClick();
    next(OfflineInfoResultActivity.class);
  }
}
