/*
 * Runs an offline store checkout: the user types an amount, can cover part of it with points (福分),
 * and submits the payment. onResume asks for the store's daily data, the point balance and the
 * real-name verification status. httpRequestSuccess routes each reply by URL and recomputes the
 * points and cash split whenever an amount is already entered. The payment reply either closes the
 * screen or goes to WeixinPayHelper. A PayEvent, or an OrderIdEvent with no pay data while nothing
 * is owed in cash, leads to an order-info request whose reply opens the result screen and closes
 * this one.
 */
package com.talterex.mall.offline.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.CertificationBean;
import com.talterex.event.OrderIdEvent;
import com.talterex.event.PayEvent;
import com.talterex.mall.bean.NewDaily;
import com.talterex.mall.bean.PayResultInfo;
import com.talterex.utils.CustomViewUtil;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.wxapi.WeixinPayHelper;
import com.talterex.wxapi.WeixinPayId;
import com.talterex.wxapi.WeixinPayReply;
import com.google.gson.Gson;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class OfflinePayDeskActivity extends BaseActivity {

    TextView fufenTv, moneyTv;
    CheckBox checkBox;
    EditText edit,passEdit;
    /**
     * Last payable text shown, such as "42.00元"; OrderEvent compares it with "0.00元" to tell a
     * points-only payment.
     */
    String textSb;
    String id,orderid;
    double fortune_coin;
    /**
     * Cash left to pay after points, at scale 2; it is null until intPayMoney has run once.
     */
    BigDecimal moneyStr;
    double totleMoney;
    /**
     * Stays 0 until initNewDaily copies fortune_ratio into it, so no points are deducted before
     * the daily data arrives.
     */
    double new_fortune;
    double fortune_ratio;
    String payStatusCode;
    String store_logo, store_name;
    private boolean isFufen;
    private CertificationBean certificationBean;
    /**
     * Null until the certification reply arrives; only "2" counts as verified on submit.
     */
    private String verify_status;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                String data = msg.obj.toString();
                fetchOrderIfNoWeixinPay(data);
            }
        }
    };
    private boolean isVerify = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_pay_desk);
        id = getIntent().getStringExtra("id");
        // A missing or non-numeric extra makes parseDouble throw, so onCreate fails.
        fortune_ratio = Double.parseDouble(getIntent().getStringExtra("fortune_ratio"));
        store_logo = "http://doc.mall.example" + getIntent().getStringExtra("store_logo");
        store_name = getIntent().getStringExtra("store_name");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // These requests are sent again on every resume, so the balance, ratio and verification
        // status refresh each time the user comes back. The replies can arrive in any order, so
        // each amount-related branch recomputes by itself.
        web.getOneDaily(id);
        web.getUserCenterInfo();
        web.getCertification();
    }


    /**
     * 初始化标题栏
     */
    @Override
    public void initTitleBar() {
        showCommonTitle(true, "收银台", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        fufenTv = (TextView) findViewById(R.id.pay_fufen);
        moneyTv = (TextView) findViewById(R.id.pay_money);
        edit = (EditText) findViewById(R.id.edit);
        passEdit = (EditText) findViewById(R.id.pay_pass);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // checkEdit may rewrite the field, which runs this watcher again with the
                // corrected text. The outer call then gets 0.
                totleMoney = checkEdit(s.toString());
                if (totleMoney > 0){
                    initPay();
                }
            }
        });
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isFufen = isChecked;
                initPay();
            }
        });
        // Checking the box runs the listener, which sets isFufen and recomputes; before an amount
        // is typed this shows 0 points.
        checkBox.setChecked(true);
        findViewById(R.id.save_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is evaluated on each click, so a status that arrives late is still picked
                // up. A null status counts as unverified.
                if ("2".equals(verify_status)) {
                    isVerify = true;
                } else {
                    isVerify = false;
                }
                if (isFufen && !isVerify){//用福分支付 且实名认证未通过
                    UIUtils.setVeryDialog(OfflinePayDeskActivity.this,"为了您的资金安全，请您先进行实名认证！");
                } else {
                    checkPostParamer();
                }
            }
        });

    }

    private void checkPostParamer() {
        String passwrod = passEdit.getText().toString();
        String moneyText = edit.getText().toString();

        if (TextUtils.isEmpty(moneyText)) {
            ToastHelper.makeText(OfflinePayDeskActivity.this, "请输入支付金额");
            return;
        }

        // Text that checkEdit accepted but that is not a number, such as ".", makes this throw.
        double amount = Double.parseDouble(moneyText);
        if (amount > 0) {
            if (TextUtils.isEmpty(moneyText)) {
                ToastHelper.makeText(OfflinePayDeskActivity.this, "请输入支付金额");
                return;
            }
            // A cash part of exactly "0.00" means points cover everything, so the user must
            // confirm in hintPayDialog instead of submitting with a password.
            if (moneyStr.toString().equals("0.00")) {
                hintPayDialog();

            } else {
                web.OffShoPpayment(id, totleMoney + "", checkBox.isChecked(), passwrod);

            }
        } else {

            ToastHelper.makeText(OfflinePayDeskActivity.this, "输入支付金额必须大于0");
        }
    }

    @Subscribe
    public void OrderEvent(OrderIdEvent status) {
        orderid = status.getOrderid();
        // Only a points-only payment continues here. Otherwise the order id is only stored for
        // PayResultEvent.
        if ("0.00元".equals(textSb)) {
            String data = status.getData();
            // Hands the data to the handler, so fetchOrderIfNoWeixinPay runs on the thread that
            // created the handler rather than the event's posting thread.
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = data;
            handler.sendMessage(msg);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Any exception thrown in these branches, including from parsing or a null URL, stops
            // that branch and is only printed.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_userinfo")) {
                JSONObject jsonObject = new JSONObject(bundle.getString("json"));
                fortune_coin = jsonObject.optDouble("fortune_coin");
                // This overwrites the value read just above, so the balance shown and used is the
                // available (valid) points.
                fortune_coin = jsonObject.optDouble("valid_fortune_coin");//可用福分
                setFortuneCoin(fortune_coin);
                if (totleMoney > 0) {
                    initPay();
                }
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-get_one_daily")) {
                NewDaily newDaily = JsonDataParser.parserObject(bundle, NewDaily.class);
                initNewDaily(newDaily);

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-payment")) {
                Log.d("", "httpRequestSuccess: " + new JSONObject(bundle.getString("json")).toString());
                WeixinPayId payData = JsonDataParser.parserObject(bundle, WeixinPayId.class);
                if (payData == null) {
                    ToastHelper.makeText(this, "提交成功");
                    // A reply with no WeChat pay data means nothing more is needed, so the screen
                    // closes.
                    finish();
                } else {
                    WeixinPayHelper.pay(OfflinePayDeskActivity.this, payData);
                }
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-order_info")) {
                PayResultInfo info = JsonDataParser.parserObject(bundle, PayResultInfo.class);
                info.setLogourl(store_logo);
                info.setStorename(store_name);
                // payStatusCode comes either from PayEvent or from the "0" set in
                // fetchOrderIfNoWeixinPay.
                StartActivityHelper.startOrderPayResultActivity(this, payStatusCode + "", "deskPay", info);
                finish();

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_face")) {
                certificationBean = JsonDataParser.parserObject(bundle, CertificationBean.class);
                verify_status = certificationBean.verify_status;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setFortuneCoin(double fortune_coin) {
        StringBuffer sb = new StringBuffer();
        // The 100F = ￥1 rate shown here matches the division by 100 in intPayMoney.
        sb.append("需支付总金额【可用福分：" + fortune_coin + "F(" + 100 + "F=" + "￥1)】");
        ((TextView) findViewById(R.id.fufencahgnge)).setText(sb.toString());
    }

    private void initNewDaily(NewDaily newDaily) {
        if (newDaily == null) {
            return;
        }
        // The ratio is applied as points per unit of currency. Because 100 points equal 1 unit, a
        // ratio of 30 lets points cover at most 30% of the amount.
        new_fortune = fortune_ratio;
        StringBuffer sb = new StringBuffer();
        sb.append("福分抵扣比率：最高可抵扣全部金额的" + fortune_ratio + "%");
        ((TextView) findViewById(R.id.new_fortune)).setText(sb.toString());
        if (totleMoney > 0) {
            initPay();
        }
    }

    private void initPay() {
        double buyFufen = intPayFufen();
        intPayMoney(totleMoney, buyFufen);
    }

    private double intPayFufen() {
        // Example: an amount of 50 at ratio 30 gives 1500, which is capped by a balance of 800, so
        // 800 points are used. With the box unchecked the result is 0.
        double fufen = checkBox.isChecked() ? Math.min(BigDecimal.valueOf(totleMoney).multiply(BigDecimal.valueOf(new_fortune)).doubleValue(), fortune_coin) : 0;
        // Flooring keeps points whole. A product of 1234.9 becomes 1234, so the user is never
        // charged a fractional point.
        BigDecimal bigDecimal = BigDecimal.valueOf(fufen).setScale(0, BigDecimal.ROUND_FLOOR);
        StringBuffer sb = new StringBuffer();
        sb.append(bigDecimal.toString() + "福分");
        fufenTv.setText(sb.toString());
        return Double.valueOf(bigDecimal.toString());
    }

    /**
     * @param bd     需要支付的钱数
     * @param buyval 抵扣的福分数（100福分抵1元）
     */
    private void intPayMoney(double bd, double buyval) {
        // Continuing the example, 50 - 800/100 = 42.00 is left to pay in cash.
        double money = checkBox.isChecked() ? bd - buyval * 1.0 / 100 : bd;

        // new BigDecimal(double) takes the exact binary value, then HALF_UP at two places gives
        // the amount shown in currency.
        moneyStr = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP);
        StringBuffer sb = new StringBuffer();
        sb.append(moneyStr.toString() + "元");
        textSb = sb.toString();
        moneyTv.setText(textSb);
    }

    /**
     * It returns 0 whenever it had to rewrite the text, so callers skip recomputing for that pass.
     */
    private double checkEdit(String nowStr) {
        if (TextUtils.isEmpty(nowStr))
            return 0;
        int index = nowStr.indexOf(".");
        // A leading dot (index 0) skips both checks; Double.valueOf then parses it, for example
        // ".5" as 0.5.
        if (index > 0) {
            // A second dot can only come from the character just typed, so dropping the last
            // character removes it.
            if (index != nowStr.lastIndexOf(".")) {
                nowStr = nowStr.substring(0, nowStr.length() - 1);
                edit.setText(nowStr);
                edit.setSelection(nowStr.length());
                return 0;
            }
            // Example: "12.345" has its dot at 2, and 2 + 3 = 5 < 6, so the text is cut to
            // "12.34".
            if (index + 3 < nowStr.length()) {
                nowStr = nowStr.substring(0, index + 3);
                edit.setText(nowStr);
                edit.setSelection(nowStr.length());
                return 0;
            }
        }
        try {
            double total = Double.valueOf(nowStr);
            return total;
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the text runs the watcher again with an empty string, which returns 0.
            edit.setText("");
            ToastHelper.makeText(OfflinePayDeskActivity.this, "输入不合法，请重新输入");
            return 0;
        }
    }

    @Subscribe
    public void PayResultEvent(PayEvent status) {
        payStatusCode = status.getPayStatus();
        // The order-info reply later opens the result screen with this status.
        web.offshop_orderinfo(orderid);
    }


    public void showPayLayout(boolean display) {

        findViewById(R.id.pay_pass_layout).setVisibility(display ? View.VISIBLE : View.GONE);
        // Showing or hiding the layout also clears any password already typed.
        passEdit.setText("");

    }

    private void fetchOrderIfNoWeixinPay(final String data) {
        Gson gson = new Gson();
        WeixinPayReply payReply = gson.fromJson(data, WeixinPayReply.class);
        // Null data means there is no WeChat payment to launch, so the order is fetched at once
        // with status "0".
        if (payReply.getData() == null) {
            payStatusCode = "0";
            web.offshop_orderinfo(orderid);
        }
    }

    /**
     * 需支付金额为0时，提示确认用福分支付的dialog
     */
    private void hintPayDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setContentView(R.layout.confirm_hint_pay_fufen_dialog);

        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout);
        Button cancelButton = (Button) dialog.findViewById(R.id.bt_cancel);
        Button confirmButton = (Button) dialog.findViewById(R.id.bt_comfirm);
        TextView dialog_tv = (TextView) dialog.findViewById(R.id.tv);

        // The dialog repeats the points figure computed by intPayFufen.
        dialog_tv.setText("本次消费需支付：" + fufenTv.getText().toString().trim());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//关闭提示弹窗
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A points-only payment is sent with an empty password.
                web.OffShoPpayment(id, totleMoney + "", checkBox.isChecked(), "");
            }
        });

        int width = CustomViewUtil.getScreenWidth(OfflinePayDeskActivity.this);
        // The dialog takes 90% of the screen width; for example, a width of 1080 gives 972.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 9 / 10, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, CustomViewUtil.computeDimension(OfflinePayDeskActivity.this, 150));
        layout.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
}
