/*
 * Tests the account guide screen in three login states. With a stored login, the QR code shown is
 * decoded with ZXing and must equal the user's feed_code in the records. With no login, the
 * anti-fake shortcut leads to the login screen. When the login is cleared while the screen is
 * open, a pause and resume swap the QR code for the login button and the logo.
 */
package com.talterex.start;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.utils.DataPersistenceHelper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The account guide: the logged-in user's QR code and push alias, and the anti-fake shortcut. */
public class AccountGuideTest extends AppTestCase {

  @Test
  public void storedLoginShowsTheFeedCodeAsQrCodeAndBindsTheAlias() throws Exception {
    logIn();
    final AccountGuideActivity guide = launch(AccountGuideActivity.class);
    waitUntil("alias bound", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The hint turns GONE once the alias is bound, so its visibility marks the end of that
        // step.
        return view(guide, R.id.qr_code_hint).getVisibility() == View.GONE;
      }
    });
    assertEquals(View.GONE, view(guide, R.id.login).getVisibility());

    Bitmap qr = ((BitmapDrawable) ((ImageView) view(guide, R.id.qr_code)).getDrawable()).getBitmap();
    // Reads every ARGB pixel row by row, with the stride equal to the width, which is the layout
    // RGBLuminanceSource expects.
    int[] pixels = new int[qr.getWidth() * qr.getHeight()];
    qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
    String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    // The decoded text must equal the feed_code of the user whose iphone is 13800000001.
    assertEquals(api.records().find("users", "iphone", "13800000001").get("feed_code").getAsString(), decoded);
  }

  @Test
  public void antiFakeShortcutAsksForLoginWhenNobodyIsLoggedIn() throws Exception {
    AccountGuideActivity guide = launch(AccountGuideActivity.class);
    view(guide, R.id.click_saoma).performClick();
    next(LoginActivity.class);
  }

  @Test
  public void loggedOutGuideHidesThePreviousUsersQrCode() throws Exception {
    logIn();
    ActivityController<AccountGuideActivity> controller = Robolectric.buildActivity(AccountGuideActivity.class);
    AccountGuideActivity guide = started(controller);
    assertEquals(View.VISIBLE, view(guide, R.id.qr_code).getVisibility());
    DataPersistenceHelper.set("login", ""); // as a 348 answer does
    // The pause and resume make the screen read the cleared login again, so the views below
    // reflect the logged-out state.
    controller.pause().resume();
    assertEquals(View.VISIBLE, view(guide, R.id.login).getVisibility());
    assertEquals(View.GONE, view(guide, R.id.qr_code).getVisibility());
    assertEquals(View.VISIBLE, view(guide, R.id.logo).getVisibility());
  }
}
