/*
 * Connects FCoinCashActivity's @BindView fields to the views of its layout and sends clicks on
 * tv_getall, ll_chang_bank and bt_commit to onViewClicked. The constructor looks up each id under
 * the source view, casts it and stores it. It keeps the three clickable views so unbind can remove
 * their listeners and then clear every field. unbind may run only once.
 */
package com.talterex.activity.tools.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterex.R;

public class FCoinCashActivity_ViewBinding implements Unbinder {
  private FCoinCashActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the next two fields.
   */
  private View view2131297276;

  private View view2131296787;

  private View view2131296355;

  @UiThread
  public FCoinCashActivity_ViewBinding(FCoinCashActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FCoinCashActivity_ViewBinding(final FCoinCashActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong view type throws at once, so layout and fields must stay in step.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tvCurrentMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getall, "field 'tvGetall' and method 'onViewClicked'");
    target.tvGetall = Utils.castView(view, R.id.tv_getall, "field 'tvGetall'", TextView.class);
    view2131297276 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chang_bank, "field 'llChangBank' and method 'onViewClicked'");
    target.llChangBank = Utils.castView(view, R.id.ll_chang_bank, "field 'llChangBank'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankPeoname = Utils.findRequiredViewAsType(source, R.id.tv_bank_peoname, "field 'tvBankPeoname'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvZhiBankName = Utils.findRequiredViewAsType(source, R.id.tv_zhi_bank_name, "field 'tvZhiBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_cash_duihuan_hint = Utils.findRequiredViewAsType(source, R.id.tv_cash_duihuan_hint, "field 'tv_cash_duihuan_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FCoinCashActivity target = this.target;
    // target serves as the "still bound" flag, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.tvCurrentMoney = null;
    target.tvGetall = null;
    target.llChangBank = null;
    target.tvBankPeoname = null;
    target.tvBankName = null;
    target.tvZhiBankName = null;
    target.tvBankNum = null;
    target.btCommit = null;
    target.tv_hint = null;
    target.tv_cash_duihuan_hint = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
