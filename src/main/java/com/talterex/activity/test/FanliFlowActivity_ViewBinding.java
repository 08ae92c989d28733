/*
 * Connects FanliFlowActivity's annotated fields to the views of its layout and routes clicks on
 * eight header views to its onViewClicked. The constructor looks each id up under a root view,
 * casts it to the field's type and stores it on the target. For the clickable headers it also
 * keeps the view in a private field and sets a debouncing listener. unbind reverses this by
 * nulling the target's fields, removing those listeners and dropping its own references, and it
 * may run only once per binding.
 */
package com.talterex.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterex.R;

public class FanliFlowActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here marks the binding as already
   * released.
   */
  private FanliFlowActivity target;

  /**
   * These views are kept only so that unbind can remove the click listener set on each header,
   * after the target's own fields have been cleared.
   */
  private View rlLiuchengView;
  private View rlFanliQingkView;
  private View rlFanliBuyizhiView;
  private View rlFanliNoView;
  private View rlTixianFailView;
  private View rlDaozhangView;
  private View rlTixainShuomingView;
  private View rlBangdingView;

  @UiThread
  public FanliFlowActivity_ViewBinding(FanliFlowActivity target) {
    // The window's decor view is the search root here, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanliFlowActivity_ViewBinding(final FanliFlowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source. The quoted
    // text names the field and method that needed the view and goes into that error message.
    view = Utils.findRequiredView(source, R.id.rl_liucheng, "field 'rlLiucheng' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws when the layout gives this
    // id a different view type.
    target.rlLiucheng = Utils.castView(view, R.id.rl_liucheng, "field 'rlLiucheng'", RelativeLayout.class);
    rlLiuchengView = view;
    // DebouncingOnClickListener ignores clicks that arrive after a handled click and before the
    // re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step, with the same missing-id and
    // type checks.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.llLiucheng = Utils.findRequiredViewAsType(source, R.id.ll_liucheng, "field 'llLiucheng'", LinearLayout.class);
    // The same lookup, cast, keep and listen steps as for rl_liucheng are repeated for each of the
    // other seven headers below.
    view = Utils.findRequiredView(source, R.id.rl_fanli_qingk, "field 'rlFanliQingk' and method 'onViewClicked'");
    target.rlFanliQingk = Utils.castView(view, R.id.rl_fanli_qingk, "field 'rlFanliQingk'", RelativeLayout.class);
    rlFanliQingkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'ivSix'", ImageView.class);
    target.ivSeven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'ivSeven'", ImageView.class);
    target.llFanliQingk = Utils.findRequiredViewAsType(source, R.id.ll_fanli_qingk, "field 'llFanliQingk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fanli_buyizhi, "field 'rlFanliBuyizhi' and method 'onViewClicked'");
    target.rlFanliBuyizhi = Utils.castView(view, R.id.rl_fanli_buyizhi, "field 'rlFanliBuyizhi'", RelativeLayout.class);
    rlFanliBuyizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFanliBuyizhi = Utils.findRequiredViewAsType(source, R.id.ll_fanli_buyizhi, "field 'llFanliBuyizhi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fanli_no, "field 'rlFanliNo' and method 'onViewClicked'");
    target.rlFanliNo = Utils.castView(view, R.id.rl_fanli_no, "field 'rlFanliNo'", RelativeLayout.class);
    rlFanliNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFanliNo = Utils.findRequiredViewAsType(source, R.id.ll_fanli_no, "field 'llFanliNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tixian_fail, "field 'rlTixianFail' and method 'onViewClicked'");
    target.rlTixianFail = Utils.castView(view, R.id.rl_tixian_fail, "field 'rlTixianFail'", RelativeLayout.class);
    rlTixianFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTixianFail = Utils.findRequiredViewAsType(source, R.id.ll_tixian_fail, "field 'llTixianFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_daozhang, "field 'rlDaozhang' and method 'onViewClicked'");
    target.rlDaozhang = Utils.castView(view, R.id.rl_daozhang, "field 'rlDaozhang'", RelativeLayout.class);
    rlDaozhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDaozhang = Utils.findRequiredViewAsType(source, R.id.ll_daozhang, "field 'llDaozhang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tixain_shuoming, "field 'rlTixainShuoming' and method 'onViewClicked'");
    target.rlTixainShuoming = Utils.castView(view, R.id.rl_tixain_shuoming, "field 'rlTixainShuoming'", RelativeLayout.class);
    rlTixainShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTixainShuoming = Utils.findRequiredViewAsType(source, R.id.ll_tixain_shuoming, "field 'llTixainShuoming'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bangding, "field 'rlBangding' and method 'onViewClicked'");
    target.rlBangding = Utils.castView(view, R.id.rl_bangding, "field 'rlBangding'", RelativeLayout.class);
    rlBangdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBangding = Utils.findRequiredViewAsType(source, R.id.ll_bangding, "field 'llBangding'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanliFlowActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields means the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling the target's fields stops the activity from holding views after it is unbound.
    target.rlLiucheng = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.llLiucheng = null;
    target.rlFanliQingk = null;
    target.ivSix = null;
    target.ivSeven = null;
    target.llFanliQingk = null;
    target.rlFanliBuyizhi = null;
    target.llFanliBuyizhi = null;
    target.rlFanliNo = null;
    target.llFanliNo = null;
    target.rlTixianFail = null;
    target.llTixianFail = null;
    target.rlDaozhang = null;
    target.llDaozhang = null;
    target.rlTixainShuoming = null;
    target.llTixainShuoming = null;
    target.rlBangding = null;
    target.llBangding = null;

    // Removing each listener breaks the link from the header view back to the activity through the
    // captured target, and the view references are then dropped too.
    rlLiuchengView.setOnClickListener(null);
    rlLiuchengView = null;
    rlFanliQingkView.setOnClickListener(null);
    rlFanliQingkView = null;
    rlFanliBuyizhiView.setOnClickListener(null);
    rlFanliBuyizhiView = null;
    rlFanliNoView.setOnClickListener(null);
    rlFanliNoView = null;
    rlTixianFailView.setOnClickListener(null);
    rlTixianFailView = null;
    rlDaozhangView.setOnClickListener(null);
    rlDaozhangView = null;
    rlTixainShuomingView.setOnClickListener(null);
    rlTixainShuomingView = null;
    rlBangdingView.setOnClickListener(null);
    rlBangdingView = null;
  }
}
