package com.talterex.steward;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.fragment.ManagerFragment;

import org.robolectric.shadows.ShadowWebView;

/** Helpers of the steward tab's tests. */
abstract class StewardCase extends AppTestCase {

  /** The home on the steward tab, with its child tab i picked from the title row. */
  static Fragment stewardTab(int i) throws Exception {
    return stewardTab(home(2), i);
  }

  static Fragment stewardTab(MainActivity main, int i) {
    ViewGroup titles = view(main, R.id.title_content);
    titles.getChildAt(i).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof ManagerFragment) {
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
          if (child.isVisible() && (i == 0 ? "NearbyShopsFragment" : String.valueOf(i)).equals(child.getTag())) {
            return child;
          }
        }
      }
    }
    throw new AssertionError("child tab " + i + " not shown");
  }

  /** The HTML last handed to the screen's WebView ("" before any). */
  static String html(View root) {
    ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) root.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
    return page == null ? "" : page.data;
  }
}
