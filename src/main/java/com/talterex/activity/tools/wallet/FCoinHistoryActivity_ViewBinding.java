/*
 * Binds the activity's rlHistory field to the RecyclerView with id rl_history and clears it again
 * on unbind. The single-argument constructor searches the activity window's decor view.
 */
package com.talterex.activity.tools.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talterex.R;

public class FCoinHistoryActivity_ViewBinding implements Unbinder {
  private FCoinHistoryActivity target;

  @UiThread
  public FCoinHistoryActivity_ViewBinding(FCoinHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FCoinHistoryActivity_ViewBinding(FCoinHistoryActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a RecyclerView.
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FCoinHistoryActivity target = this.target;
    // unbind works only once; it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHistory = null;
  }
}
