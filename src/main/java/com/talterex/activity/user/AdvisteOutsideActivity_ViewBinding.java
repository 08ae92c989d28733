/*
 * Binds AdvisteOutsideActivity's webView and bar fields to the views with ids webview and
 * progressbar, and clears them again in unbind.
 */
package com.talterex.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talterex.R;

public class AdvisteOutsideActivity_ViewBinding implements Unbinder {
  private AdvisteOutsideActivity target;

  @UiThread
  public AdvisteOutsideActivity_ViewBinding(AdvisteOutsideActivity target) {
    // With no source view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvisteOutsideActivity_ViewBinding(AdvisteOutsideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // requested type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvisteOutsideActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bar = null;
  }
}
