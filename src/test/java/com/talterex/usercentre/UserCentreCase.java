package com.talterex.usercentre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.talterex.AppTestCase;
import com.talterex.R;

import java.util.concurrent.Callable;

/** Helpers of the user centre's tests: the Me tab, started intents, list rows, web pages. */
abstract class UserCentreCase extends AppTestCase {

  /** Waits until the list (found in root by id) holds rows. */
  static <L extends AdapterView<?>> L rows(View root, int id) throws Exception {
    return waitRows(root.<L>findViewById(id));
  }

  /** Waits until the activity's WebView (id webview) has been handed HTML, and returns it. */
  static String page(final Activity activity) throws Exception {
    final WebView web = activity.findViewById(R.id.webview);
    waitUntil("page of " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return html(web) != null;
      }
    });
    return html(web);
  }

  private static String html(WebView web) {
    if (shadowOf(web).getLastLoadDataWithBaseURL() != null) {
      return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
    return shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
  }
}
