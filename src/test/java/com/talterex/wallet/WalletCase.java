package com.talterex.wallet;

import android.app.Dialog;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the wallet tests: the Me tab, list rows, shown text, toasts and dialogs. */
abstract class WalletCase extends AppTestCase {

  /** Logs in and opens the Me tab. */
  static MainActivity me(String phone, String password) throws Exception {
    logIn(phone, password);
    return home(3);
  }

  /** Waits for a shown dialog whose text holds the given text. */
  static Dialog dialog(final String text) throws Exception {
    final Dialog[] found = new Dialog[1];
    waitUntil("dialog " + text, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        Dialog d = ShadowDialog.getLatestDialog();
        found[0] = d != null && d.isShowing() && visibleText(d.getWindow().getDecorView()).contains(text) ? d : null;
        return found[0] != null;
      }
    });
    return found[0];
  }
}
