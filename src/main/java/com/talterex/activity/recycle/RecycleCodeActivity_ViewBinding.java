/*
 * Binds RecycleCodeActivity's address and phone fields and the submit view by id, and routes
 * submit taps through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener, and a second call throws because the target has already been set to null. The name
 * field is not bound here.
 */
package com.talterex.activity.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterex.R;

/**
 * 信息录入界面的Binding
 */
public class RecycleCodeActivity_ViewBinding implements Unbinder {
  private RecycleCodeActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View tvCommitView;

  @UiThread
  public RecycleCodeActivity_ViewBinding(RecycleCodeActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleCodeActivity_ViewBinding(final RecycleCodeActivity target, View source) {
    this.target = target;

    View view;
    target.edAdd = Utils.findRequiredViewAsType(source, R.id.ed_add, "field 'edAdd'", EditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditText.class);
    // The required lookups fail with a message naming the field when a view id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleCodeActivity target = this.target;
    // The target is cleared first, so this check makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAdd = null;
    target.edTel = null;
    target.tvCommit = null;

    // Removing the listener lets the view stop referring to the activity through the click
    // callback.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
