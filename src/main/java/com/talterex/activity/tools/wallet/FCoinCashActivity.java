/*
 * Runs a screen that withdraws either points (type 1) or cash balance (type 2) to a bank card.
 * initArgument reads the balance, the mode and the shop kind from the Intent, and initData asks
 * for the user's bank cards. httpRequestSuccess picks a card from that list and shows it;
 * ll_chang_bank can replace it through onActivityResult. On commit, the amount is checked and a
 * password dialog opens; its confirm button sends one of four withdrawal calls, chosen by shoptype
 * and type. A matching success response then closes the screen. A PwdEvent goes through the
 * handler to open a prompt for setting a payment password.
 */
package com.talterex.activity.tools.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BankCardBean;
import com.talterex.event.PwdEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.CustomViewUtil;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FCoinCashActivity extends BaseActivity {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_current_money)
    TextView tvCurrentMoney;
    @BindView(R.id.tv_getall)
    TextView tvGetall;
    @BindView(R.id.ll_chang_bank)
    LinearLayout llChangBank;
    @BindView(R.id.tv_bank_peoname)
    TextView tvBankPeoname;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_zhi_bank_name)
    TextView tvZhiBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_cash_duihuan_hint)
    TextView tv_cash_duihuan_hint;
    /**
     * Available balance as passed in the Intent; it is shown as text and parsed with
     * Double.parseDouble for the upper-limit checks.
     */
    private String money_num;
    /**
     * Withdrawal mode: 1 means points, 2 means cash; it stays 0 when the "type" extra is absent.
     */
    private int type;
    /**
     * Card the withdrawal goes to; it stays null until the card list or the card picker supplies
     * one, and commit refuses to continue while it is null.
     */
    BankCardBean bankCardBean;
    private String shoptype;
    /**
     * Trade password from the dialog; it is non-empty only after every cell has been filled, and
     * it is cleared after each submit.
     */
    String pwd;

    /**
     * Trimmed amount saved at commit time, because the dialog's confirm listener reads it later.
     */
    String money;
    String pwdtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash_coin);
        ButterKnife.bind(this);
        // type must already hold the Intent value from initArgument here; with 0 neither case runs
        // and the layout's default texts stay.
        switch (type) {
            case 1:
                etMoney.setHint("请输入提取福分数额");
                tv_hint.setText("提现福分（F）");
                tvCurrentMoney.setText("当前可提现福分：" + money_num);
                tv_cash_duihuan_hint.setVisibility(View.VISIBLE);
                tv_cash_duihuan_hint.setText("=0元");
                etMoney.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    public void afterTextChanged(Editable s) {
                        // "." alone is skipped because Double.parseDouble(".") throws
                        // NumberFormatException; an empty field resets the hint to 0.
                        if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                            double F = Double.parseDouble(s.toString());//福分
                            // One point is worth 0.01 yuan, so 150 points give 1.5 and the hint
                            // reads "=1.5元", since doubleValue drops trailing zeros.
                            Fufenmoney = 0.01 * F;
                            //四舍五入
                            double rounded = new BigDecimal(Fufenmoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tv_cash_duihuan_hint.setText("=" + rounded + "元");
                        } else {
                            tv_cash_duihuan_hint.setText("=0元");
                        }
                    }
                });
                break;
            case 2:
                tvCurrentMoney.setText("当前可提现余额：" + money_num);
                tv_cash_duihuan_hint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Yuan value of the typed points, worked out on each edit and used only by the watcher above.
     */
    private double Fufenmoney;

    @Override
    public void initArgument() {

        money_num = getIntent().getStringExtra("money_num");
        // 0 is the default when the extra is missing, and that leaves onCreate's switch with no
        // matching case.
        type = getIntent().getIntExtra("type", 0);
        shoptype = getIntent().getStringExtra("shoptype");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "提现到银行卡", false, true, BaseAF.TitleBarType.MainBackground);
    }

    /**
     * Needs bankCardBean to be non-null; both callers set it first.
     */
    private void setView() {
        tvBankPeoname.setText(bankCardBean.user_name);
        tvBankName.setText(bankCardBean.bank_name);
        tvZhiBankName.setText(bankCardBean.open_bank);
        tvZhiBankName.setText(bankCardBean.open_bank);
        tvBankNum.setText(bankCardBean.card_num);
    }

    @Override
    public void initData() {
        // The reply is handled by the user_bank_list branch of httpRequestSuccess, which chooses
        // the card.
        web.getBankCardList();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Replies are matched by their exact request URL; each of the four withdrawal endpoints
        // shows a toast and closes the screen.
        if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-push_cash")) {
            ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
            finish();
        } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-push_fb")) {
            ToastHelper.makeText(ContextHelper.getContext(), "福分提现提交成功");
            finish();
        } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-user_bank_list")) {
            List<BankCardBean> list = JsonDataParser.parserList(bundle, BankCardBean.class);
            if (!UIUtils.isListEmpty(list)) {
                // A single card is used even if it is not flagged as default. With several cards,
                // the first with is_default "1" wins. If none has that flag, bankCardBean keeps
                // its earlier value and nothing is shown.
                if (list.size() == 1) {
                    bankCardBean = list.get(0);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        BankCardBean bean = list.get(i);
                        if ("1".equals(bean.is_default)) {
                            bankCardBean = bean;
                            break;
                        }
                    }
                }
                if (bankCardBean != null) setView();
            }
        } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-push_fb")) {
            ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
            finish();

        } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-push_cash")) {
            ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
            finish();

        }
    }

    @OnClick({R.id.tv_getall, R.id.ll_chang_bank, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getall:
                if (type == 1) {
                    // In points mode the balance passes through UIUtils.subZeroAndDot before it
                    // fills the field. Cash mode copies it unchanged.
                    String format = money_num + "";
                    format = UIUtils.subZeroAndDot(format);
                    etMoney.setText(format);
                } else {
                    etMoney.setText(money_num);
                }
                Toast.makeText(this, "全部提现", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_chang_bank:
                Toast.makeText(this, "更换银行卡", Toast.LENGTH_SHORT).show();
                // Request code 100 is the one onActivityResult waits for to take the chosen card.
                StartActivityHelper.startBankCardResultActivity(this, 100);
                break;
            case R.id.bt_commit:
                money = etMoney.getText().toString().trim();

                if (type == 1) {

                    // A lone "." is rejected here too, because parseDouble would throw on it.
                    if (TextUtils.isEmpty(money) || ".".equals(money)) {
                        Toast.makeText(this, "请输入福分数量", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        double money_double = Double.parseDouble(money);

                        // Points withdrawals need at least 100 points. For example, 99 stops here
                        // and 100 goes on to the balance check.
                        if (money_double < 100) {
                            Toast.makeText(this, "最低提现100福分哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Upper bound: the amount may equal money_num but not exceed it, so 500
                        // against 500 passes and 500.5 fails.
                        if (money_double > Double.parseDouble(money_num)) {
                            Toast.makeText(this, "提现不能超过当前可提现福分", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (money_double == 0) {
                            Toast.makeText(this, "提现福分必须大于0", Toast.LENGTH_SHORT).show();
                            return;

                        }
                    }
                } else {
                    if (TextUtils.isEmpty(money)) {
                        Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        double money_double = Double.parseDouble(money);

                        if (money_double > Double.parseDouble(money_num)) {
                            Toast.makeText(this, "提现不能超过当前可提现余额哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (money_double == 0) {
                            Toast.makeText(this, "提现金额必须大于0", Toast.LENGTH_SHORT).show();
                            return;

                        }
                    }
                }

                // The card check comes after the amount checks, so amount errors are reported
                // first.
                if (bankCardBean == null) {
                    Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                    return;
                }


                //去提交 弹出对话框输入密码

                password();


                break;
        }
    }

    /**
     * Builds and shows the trade-password dialog; the withdrawal request is sent only from its
     * confirm button.
     */
    private void password() {
        //填写支付密码
        final Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setContentView(R.layout.confirm_password_dialog);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout);

        final Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
        final Button bt_comfirm = (Button) dialog.findViewById(R.id.bt_comfirm);
        TextView tv = (TextView) dialog.findViewById(R.id.tv);
        GridPasswordView pswView = (GridPasswordView) dialog.findViewById(R.id.pswView);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any edit that makes the text differ from the stored password clears pwd, so a
                // password that was completed and then changed counts as missing.
                if (!psw.equals(pwd)) {
                    pwd = "";
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // Only a fully filled grid stores a password.
                pwd = psw;
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(FCoinCashActivity.this, "请输入交易密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Any shoptype other than "onlineshop", null included, goes to the offshop
                // endpoints. type then picks points or cash, which gives four possible calls.
                if ("onlineshop".equals(shoptype)) {
                    if (type == 1) {
                        web.Onlineshop_fufen_withdrawal(money, bankCardBean.card_id, pwd);
                    } else {
                        web.Onlineshop_cash_withdrawal(money, bankCardBean.card_id, pwd);
                    }
                } else {
                    if (type == 1) {
                        web.offshop_fufen_withdrawal(money, bankCardBean.card_id, pwd);
                    } else {
                        web.offshop_cash_withdrawal(money, bankCardBean.card_id, pwd);
                    }
                }
                // Cleared so that a later dialog cannot reuse this password.
                pwd = "";
                dialog.dismiss();
            }
        });
        int width = CustomViewUtil.getScreenWidth(this);
        // The dialog is 90% of the screen width, so a 1080-pixel-wide screen gives 972.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 9 / 10, FrameLayout.LayoutParams.WRAP_CONTENT);
        int height_temp = CustomViewUtil.computeDimension(this, 150);
        // The bottom margin of computeDimension(…, 150) raises the dialog above the exact centre.
        params.setMargins(0, 0, 0, height_temp);
        layout.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Only RESULT_OK replaces the card, so cancelling the picker keeps the current
                    // one.
                    bankCardBean = (BankCardBean) data.getExtras().getSerializable("bankCardBean");
                    setView();
                }
                break;
        }
    }

    @Subscribe
    public void PwdEvent(PwdEvent pwdEvent) {
        // Message 0 goes to the handler, which builds the dialog in handleMessage.
        handler.sendEmptyMessage(0);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Prompts the user to set a payment password; "立即设置" opens the change-pay-password
                // screen and cancel just closes the prompt.
                case 0:
                    final Dialog dialog = new Dialog(FCoinCashActivity.this, R.style.AlertDialog);
                    dialog.setContentView(R.layout.confirm_hint_text_dialog);

                    LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout);
                    final Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                    final Button bt_comfirm = (Button) dialog.findViewById(R.id.bt_comfirm);
                    TextView tv = (TextView) dialog.findViewById(R.id.tv);
                    bt_comfirm.setText("立即设置");
                    tv.setText("请设置提现支付密码");
                    bt_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    bt_comfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            StartActivityHelper.startChangePayPasswordActivity(ContextHelper.getContext());
                        }
                    });

                    int width = CustomViewUtil.getScreenWidth(FCoinCashActivity.this);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 9 / 10, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // A margin of 0 here, unlike the 150 in password(), keeps this prompt centred.
                    int height_temp = CustomViewUtil.computeDimension(FCoinCashActivity.this, 0);
                    params.setMargins(0, 0, 0, height_temp);
                    layout.setLayoutParams(params);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.show();

                    break;
            }
        }
    };
}
