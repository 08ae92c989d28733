/*
 * Shows the result of an anti-counterfeit code check. onCreate binds the views, keeps the "type"
 * extra and renders four reward-tier lines. httpRequestSuccess parses the server map and picks one
 * of three panels: failure, first-scan success with fortune coins, or a repeat-scan notice. A
 * business-level failure shows the fail panel, while a transport failure only shows a toast. Every
 * panel switch goes through initShowView, which makes one LinearLayout visible and hides the other
 * two.
 */
package com.talterex.activity.life;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.RxTextUtils;
import com.talterex.utils.ToastHelper;

import java.util.HashMap;

/**
 * Describe:防伪详情
 *
 */
public class AntiFakeResultCopyActivity extends BaseActivity {

    /**
     * Result icon, looked up in onCreate alongside the text fields below.
     */
    private ImageView icon;
    private TextView result_text, tv_report, tv_other_saoma, tv_fuqi, tv_hint, tv_hongbao;
    /**
     * The three mutually exclusive result panels. initShowView keeps exactly one of them visible
     * after any server response.
     */
    private LinearLayout ll_fail, ll_other, ll_succesed_first;
    private TextView result_hint, tv_bandname, tv_goodsname;
    private TextView tv_bandname_other, tv_goodsname_other;
    /**
     * Brand owner and product name from the response. Each is normalised to "" when the key is
     * absent, so the isEmpty checks below never see null.
     */
    private String shop_name, goodsName;

    /**
     * Raw string from the intent extra "data", stored by initArgument.
     */
    String scanResult;
    /**
     * Value of the intent extra "type", read in onCreate.
     */
    String activityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_fake_copy_result);
        icon = (ImageView) findViewById(R.id.result_icon);
        result_text = (TextView) findViewById(R.id.result_text);
        result_hint = (TextView) findViewById(R.id.result_hint);
        tv_bandname_other = (TextView) findViewById(R.id.tv_bandname_other);
        tv_bandname = (TextView) findViewById(R.id.tv_bandname);
        tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
        tv_goodsname_other = (TextView) findViewById(R.id.tv_goodsname_other);
        ll_fail = (LinearLayout) findViewById(R.id.ll_fail);
        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        ll_succesed_first = (LinearLayout) findViewById(R.id.ll_succesed_first);
        tv_other_saoma = (TextView) findViewById(R.id.tv_other_saoma);
        tv_fuqi = (TextView) findViewById(R.id.tv_fuqi);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_hongbao = (TextView) findViewById(R.id.tv_hongbao);
        tv_report = (TextView) findViewById(R.id.tv_report);
        TextView tv_one = (TextView) findViewById(R.id.tv_one);
        TextView tv_two = (TextView) findViewById(R.id.tv_two);
        TextView tv_three = (TextView) findViewById(R.id.tv_three);
        TextView tv_four = (TextView) findViewById(R.id.tv_four);

        activityType = getIntent().getStringExtra("type");
        // Each tier line is built as one bold, centred spanned text: labels in white, amounts in
        // red (#b10627). For example, tv_one reads "小于等于 100 元/奖 1000元", meaning at most 100 yuan,
        // reward 1000 yuan.
        RxTextUtils.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("小于等于  ").setForegroundColor(Color.parseColor("#ffffff"))
                .append("100").setForegroundColor(Color.parseColor("#b10627"))
                .append("     元/").setForegroundColor(Color.parseColor("#ffffff"))
                .append("奖  1000").setForegroundColor(Color.parseColor("#b10627"))
                .append("元").setForegroundColor(Color.parseColor("#ffffff"))
                .into(tv_one);
        RxTextUtils.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("小于等于  ").setForegroundColor(Color.parseColor("#ffffff"))
                .append("1000").setForegroundColor(Color.parseColor("#b10627"))
                .append("   元/").setForegroundColor(Color.parseColor("#ffffff"))
                .append("奖  3000").setForegroundColor(Color.parseColor("#b10627"))
                .append("元").setForegroundColor(Color.parseColor("#ffffff"))
                .into(tv_two);
        RxTextUtils.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("小于等于  ").setForegroundColor(Color.parseColor("#ffffff"))
                .append("10000").setForegroundColor(Color.parseColor("#b10627"))
                .append(" 元/").setForegroundColor(Color.parseColor("#ffffff"))
                .append("奖  5000").setForegroundColor(Color.parseColor("#b10627"))
                .append("元").setForegroundColor(Color.parseColor("#ffffff"))
                .into(tv_three);
        // The top tier states its reward as three times the unit price, so it has no trailing "元"
        // segment.
        RxTextUtils.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append(" 单价高于  ").setForegroundColor(Color.parseColor("#ffffff"))
                .append("10000").setForegroundColor(Color.parseColor("#b10627"))
                .append(" 元/").setForegroundColor(Color.parseColor("#ffffff"))
                .append("奖  3倍单价").setForegroundColor(Color.parseColor("#b10627"))
                .into(tv_four);

        if ("fail".equals(activityType)) {

        } else if ("zhengpin".equals(activityType)) {

        } else if ("other_zhengpin".equals(activityType)) {

        }
    }


    @Override
    public void initArgument() {
        scanResult = getIntent().getStringExtra("data");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "防伪详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);

        // A null map is treated as a failed verification. The failure text goes into the
        // repeat-scan panel (ll_other), not into ll_fail.
        HashMap<String, Object> map = JsonDataParser.parserObject(bundle, HashMap.class);
        if (map == null) {
            tv_other_saoma.setText("防伪码认证失败");
            initShowView(ll_other, ll_succesed_first, ll_fail);
            return;
        }
        Object sweepNum = map.get("sweep_num");//其他扫码数量
        Object fortuneCoinObject = map.get("fortune_coin");//福气数量
        // Stays 0 when the key is missing. The cast below requires the parsed value to be an
        // Integer.
        Integer fortuneCoin = 0;
        if (fortuneCoinObject != null) {
            fortuneCoin = (Integer) fortuneCoinObject;
        }
        shop_name = map.get("shop_name") == null ? "" : (String) map.get("shop_name");
        goodsName = map.get("goods_name") == null ? "" : (String) map.get("goods_name");
        // The order of the checks matters. A present fortune_coin of 0 means the daily limit was
        // reached, and it wins over sweep_num. For example, {"fortune_coin":0,"sweep_num":3} shows
        // the limit message in the first-scan panel, not the repeat-scan panel.
        if (fortuneCoinObject != null && fortuneCoin == 0) {
            initShowView(ll_succesed_first,ll_other,ll_fail);
            tv_fuqi.setText("您今天领取福气已达到上限");
            // TextView.setTextSize(float) takes scaled pixels, so this is 28sp.
            tv_fuqi.setTextSize(28);
            tv_other_saoma.setVisibility(View.GONE);
            // Both labels are hidden only when both values are empty. If just one value is empty,
            // both labels still show, one of them with a blank value.
            if (TextUtils.isEmpty(shop_name) && TextUtils.isEmpty(goodsName)) {
                tv_bandname.setVisibility(View.GONE);
                tv_goodsname.setVisibility(View.GONE);
            } else {
                tv_bandname.setText("品 牌 名 ：" + goodsName);
                tv_goodsname.setText("品 牌 商 ：" + shop_name);
            }
            tv_hint.setVisibility(View.GONE);
            tv_hongbao.setVisibility(View.GONE);
        } else if (sweepNum == null) {
            initShowView(ll_succesed_first,ll_other,ll_fail);
            tv_fuqi.setText(""+(fortuneCoinObject==null?"0":fortuneCoinObject));
            if (TextUtils.isEmpty(shop_name) && TextUtils.isEmpty(goodsName)) {
                tv_bandname.setVisibility(View.GONE);
                tv_goodsname.setVisibility(View.GONE);
            } else {
                tv_bandname.setText("品 牌 名 ：" + goodsName);
                tv_goodsname.setText("品 牌 商 ：" + shop_name);
            }
        } else {
            // sweep_num is present, so this is a repeat scan. The shown ordinal is sweep_num + 1:
            // sweep_num 2 displays "第 3 次 扫 码 认 证", the third scan. This cast also requires an
            // Integer.
            initShowView(ll_other,ll_fail,ll_succesed_first);
            tv_other_saoma.setText("第 " + ((Integer) sweepNum + 1) + " 次 扫 码 认 证");
            if (TextUtils.isEmpty(shop_name) && TextUtils.isEmpty(goodsName)) {
                tv_bandname_other.setVisibility(View.GONE);
                tv_goodsname_other.setVisibility(View.GONE);
            } else {
                tv_bandname_other.setText("品 牌 商 ：" + shop_name);
                tv_goodsname_other.setText("品 牌 名 ：" + goodsName);
            }
        }
    }

    @Override
    public void httpRequestFailed(Bundle bundle) {
        super.httpRequestFailed(bundle);
        // Only a toast is shown here, so panel visibility stays as the layout defines it.
        ToastHelper.makeText(this, "获取信息失败");
    }

    @Override
    public void httpResultUnsuccess(Bundle bundle) {
        super.httpResultUnsuccess(bundle);
        // The server answered but reported no success, so only the fail panel stays visible.
        initShowView(ll_fail,ll_other,ll_succesed_first);
    }

    /**
     * Argument order decides the outcome: the first panel is shown and the other two are set to
     * GONE, which removes them from the layout.
     */
    private void initShowView(LinearLayout show, LinearLayout hide1, LinearLayout hide2) {
        show.setVisibility(View.VISIBLE);
        hide1.setVisibility(View.GONE);
        hide2.setVisibility(View.GONE);
    }
}
