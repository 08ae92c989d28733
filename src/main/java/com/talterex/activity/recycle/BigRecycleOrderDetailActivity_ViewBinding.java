/*
 * Fills the view fields of a BigRecycleOrderDetailActivity from its layout and later clears them.
 * The constructor looks up each view by resource id under a source view and assigns it, cast to
 * the expected widget class, straight to the target's field. unbind() sets each of those fields to
 * null and drops the reference to the target. Binding must happen after the layout is in place,
 * and unbinding may happen only once.
 */
package com.talterex.activity.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talterex.R;

public class BigRecycleOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null in unbind(), which is how a second unbind
   * is detected.
   */
  private BigRecycleOrderDetailActivity target;

  @UiThread
  public BigRecycleOrderDetailActivity_ViewBinding(BigRecycleOrderDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this constructor runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigRecycleOrderDetailActivity_ViewBinding(BigRecycleOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws when the id is missing, naming the field
    // description passed here, and the cast fails when the view has another class. So the layout
    // must hold every id below with a matching widget type.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvHintMess = Utils.findRequiredViewAsType(source, R.id.tv_hint_mess, "field 'tvHintMess'", TextView.class);
    target.tv_hint_tel = Utils.findRequiredViewAsType(source, R.id.tv_hint_tel, "field 'tv_hint_tel'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.iv_head1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'iv_head1'", ImageView.class);
    target.tvHuishouName = Utils.findRequiredViewAsType(source, R.id.tv_huishou_name, "field 'tvHuishouName'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvHuishouTel = Utils.findRequiredViewAsType(source, R.id.tv_huishou_tel, "field 'tvHuishouTel'", TextView.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrederTime = Utils.findRequiredViewAsType(source, R.id.tv_oreder_time, "field 'tvOrederTime'", TextView.class);
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvCancleYuyue = Utils.findRequiredViewAsType(source, R.id.tv_cancle_yuyue, "field 'tvCancleYuyue'", TextView.class);
    target.tvFilishTime = Utils.findRequiredViewAsType(source, R.id.tv_filish_time, "field 'tvFilishTime'", TextView.class);
    target.tv_cancle_time = Utils.findRequiredViewAsType(source, R.id.tv_cancle_time, "field 'tv_cancle_time'", TextView.class);
    target.ll_filst_time = Utils.findRequiredViewAsType(source, R.id.ll_filst_time, "field 'll_filst_time'", LinearLayout.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigRecycleOrderDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, so double unbinding shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding counts as cleared
    // from this point on.
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any code reading these
    // fields after unbind sees null.
    target.tvOrderStatus = null;
    target.tvHintMess = null;
    target.tv_hint_tel = null;
    target.ivHead = null;
    target.iv_head1 = null;
    target.tvHuishouName = null;
    target.iv = null;
    target.tvHuishouTel = null;
    target.rlCall = null;
    target.tvOrderNum = null;
    target.tvOrederTime = null;
    target.tvYuyueTime = null;
    target.llContent = null;
    target.tvKg = null;
    target.tvName = null;
    target.tvContact = null;
    target.tvAddress = null;
    target.tvNote = null;
    target.tvCancleYuyue = null;
    target.tvFilishTime = null;
    target.tv_cancle_time = null;
    target.ll_filst_time = null;
    target.ll_store = null;
  }
}
