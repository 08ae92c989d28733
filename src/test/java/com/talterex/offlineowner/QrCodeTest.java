/*
 * Replaces the store's payment code. Confirming with no picture only raises a prompt; a picked
 * picture is uploaded and its path saved on store 252. The code screen, resumed by hand, must then
 * show a different drawable.
 */
package com.talterex.offlineowner;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import apistub.Records;

import com.talterex.R;
import com.talterex.mall.offline.activity.MallQrCodeActivity;
import com.talterex.mall.offline.activity.MallQrCodeUploadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

/** The store's payment code: replaced by a picked picture, uploaded and saved, then shown. */
public class QrCodeTest extends OwnerCase {

  @Test
  public void pickedCodeIsUploadedSavedAndShown() throws Exception {
    view(dashboard(), R.id.layout_mall_qrcode).performClick();
    MallQrCodeActivity code = next(MallQrCodeActivity.class);
    view(code, R.id.textview_title_bar_right).performClick();
    MallQrCodeUploadActivity upload = next(MallQrCodeUploadActivity.class);
    view(upload, R.id.confirm).performClick();
    toast("请选择收款码");

    view(upload, R.id.code).performClick();
    pickPhoto(upload, "code.png");
    view(upload, R.id.confirm).performClick();
    waitClosed(upload);
    String saved = Records.str(api.records().find("offline_stores", "store_id", "252"), "pay_code");
    assertTrue(saved, saved.startsWith("/upload/"));

    // The code screen stays open underneath, so it is resumed by hand. The check passes once its
    // image view holds a different drawable object than before.
    final ImageView shown = view(code, R.id.code);
    final Object before = shown.getDrawable();
    ShadowInstrumentation.getInstrumentation().callActivityOnResume(code);
    waitUntil("saved code shown", () -> shown.getDrawable() != before);
  }
}
