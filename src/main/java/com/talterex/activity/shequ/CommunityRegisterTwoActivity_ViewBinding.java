/*
 * Binds the views of CommunityRegisterTwoActivity. The constructor looks up each required id under
 * a root view, stores it into the activity's fields, and wires three of the views to
 * onViewClicked. unbind clears every field and listener. The three clickable views are also kept
 * here so unbind can detach their listeners after the activity's fields are nulled. A binding can
 * be cleared only once, and a second unbind throws.
 */
package com.talterex.activity.shequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterex.R;

public class CommunityRegisterTwoActivity_ViewBinding implements Unbinder {
  private CommunityRegisterTwoActivity target;

  private View tvAddressView;

  private View rlAddXiaoquView;

  private View confirmView;

  @UiThread
  public CommunityRegisterTwoActivity_ViewBinding(CommunityRegisterTwoActivity target) {
    // With no root view given, the window's decor view is searched, so the content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityRegisterTwoActivity_ViewBinding(final CommunityRegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.edRegisterPeo = Utils.findRequiredViewAsType(source, R.id.ed_register_peo, "field 'edRegisterPeo'", EditText.class);
    target.edAuthPeo = Utils.findRequiredViewAsType(source, R.id.ed_auth_peo, "field 'edAuthPeo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // Debouncing drops a click that arrives right after another. All three views call the same
    // onViewClicked and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_shequ = Utils.findRequiredViewAsType(source, R.id.et_shequ, "field 'et_shequ'", EditText.class);
    target.etAddXiaoqu = Utils.findRequiredViewAsType(source, R.id.et_add_xiaoqu, "field 'etAddXiaoqu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_xiaoqu, "field 'rlAddXiaoqu' and method 'onViewClicked'");
    target.rlAddXiaoqu = Utils.castView(view, R.id.rl_add_xiaoqu, "field 'rlAddXiaoqu'", RelativeLayout.class);
    rlAddXiaoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHushu = Utils.findRequiredViewAsType(source, R.id.et_hushu, "field 'etHushu'", EditText.class);
    target.etSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRegisterTwoActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edRegisterPeo = null;
    target.edAuthPeo = null;
    target.tvAddress = null;
    target.et_shequ = null;
    target.etAddXiaoqu = null;
    target.rlAddXiaoqu = null;
    target.confirm = null;
    target.etHushu = null;
    target.etSize = null;

    // Listeners are removed through the kept references, because the activity's fields are already
    // null at this point.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    rlAddXiaoquView.setOnClickListener(null);
    rlAddXiaoquView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
