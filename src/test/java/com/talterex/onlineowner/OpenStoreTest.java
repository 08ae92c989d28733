/*
 * Fills in the three-step brand store application and checks the stored record, then checks the
 * date picker on its own. Both tests start by accepting the store agreement for the online_store
 * entry. The steps move on by confirm. Typed fields, dialog choices, five picked images and two
 * dates all go into one shop_applications record, which the test expects to be saved with status
 * 0.
 */
package com.talterex.onlineowner;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.mall.online.activity.OnlineInfo1Activity;
import com.talterex.mall.online.activity.OnlineInfo2Activity;
import com.talterex.mall.online.activity.OnlineInfo3Activity;
import com.wheel.widget.views.WheelView;


import org.junit.Test;

/** Applying for an online brand store: the agreement, then brand, contact and bank steps. */
public class OpenStoreTest extends OnlineOwnerCase {

  @Test
  public void appliesInThreeSteps() throws Exception {
    acceptStoreAgreement(R.id.online_store);

    OnlineInfo1Activity brand = next(OnlineInfo1Activity.class);
    type(brand, R.id.brand_name, "竹韵");
    type(brand, R.id.link_man, "林晓");
    type(brand, R.id.link_tel, "13800000001");
    type(brand, R.id.company_name, "竹韵茶业有限公司");
    view(brand, R.id.goods_type_layout).performClick();
    // The category dialog is answered twice, parent then child; the record is expected to hold
    // trade_category 11 for this pair.
    chooseInDialog("食品饮料");
    chooseInDialog("茶叶");
    int[] images = {R.id.trademark, R.id.logo, R.id.power_attoney, R.id.buss_license, R.id.brand_authorize};
    // Each image must get its upload answer before the next pick starts; the logo, picked second,
    // is expected at /upload/2.png, matching pick order.
    for (int i = 0; i < images.length; i++) {
      view(brand, images[i]).performClick();
      pickPhoto(brand, "paper" + i + ".png");
      answered();
    }
    for (int date : new int[]{R.id.start_time, R.id.end_time}) {
      view(brand, date).performClick();
      // Confirming the date dialog unchanged takes the day it shows, which the second test checks
      // is the day written to the field.
      dialog(R.id.day).findViewById(R.id.btn_myinfo_sure).performClick();
    }
    view(brand, R.id.company_type_layout).performClick();
    chooseInDialog("授权代理商");
    view(brand, R.id.confirm).performClick();

    OnlineInfo2Activity contact = next(OnlineInfo2Activity.class);
    type(contact, R.id.branch_user, "王敏");
    type(contact, R.id.branch_job, "经理");
    type(contact, R.id.branch_tel, "13900000001");
    type(contact, R.id.branch_email, "wm@mail.example");
    view(contact, R.id.confirm).performClick();

    OnlineInfo3Activity bank = next(OnlineInfo3Activity.class);
    type(bank, R.id.card_user, "竹韵茶业有限公司");
    type(bank, R.id.card_num, "6222000000009999");
    type(bank, R.id.open_bank, "和平里支行");
    type(bank, R.id.user_name, "林晓");
    type(bank, R.id.id_card, "110105199005010000");
    type(bank, R.id.user_tel, "13800000001");
    view(bank, R.id.bank_layout).performClick();
    chooseInDialog("工商银行");
    view(bank, R.id.confirm).performClick();
    // The success toast is expected before the bank screen closes.
    toast("注册成功");
    waitClosed(bank);

    JsonObject a = api.records().find("shop_applications", "user_id", "1");
    assertEquals("竹韵", Records.str(a, "brand_name"));
    assertEquals("11", Records.str(a, "trade_category"));
    assertEquals("/upload/2.png", Records.str(a, "brand_logo"));
    assertEquals("王敏", Records.str(a, "branch_user"));
    assertEquals("6222000000009999", Records.str(a, "card_num"));
    assertEquals("工商银行", Records.str(a, "bank_name"));
    assertEquals("0", Records.str(a, "status"));
  }

  @Test
  public void datePickerReturnsTheDayItShows() throws Exception {
    acceptStoreAgreement(R.id.online_store);
    OnlineInfo1Activity brand = next(OnlineInfo1Activity.class);
    view(brand, R.id.start_time).performClick();
    Dialog date = dialog(R.id.day);
    WheelView day = date.findViewById(R.id.day);
    // The wheel's middle child counts as the shown day: with 5 children, 5 / 2 gives index 2.
    String shown = visibleText(day.getChildAt(day.getChildCount() / 2)).trim();
    date.findViewById(R.id.btn_myinfo_sure).performClick();
    String picked = textOf(brand, R.id.start_time);
    // The picked date's last hyphen-separated part must equal that day.
    assertEquals(shown, picked.substring(picked.lastIndexOf('-') + 1));
  }
}
