/*
 * Checks one scanned anti-fake code and shows the outcome in one of three panels. initArgument
 * takes the scanned text from the intent extra data; onCreate binds the views, fills the four
 * reward-tier labels and calls web.checkKey with that text. The reply, handled in
 * httpRequestSuccess or httpResultUnsuccess, decides which panel is visible and sets reportType.
 * The three report buttons read reportType together with shop_name and goodsName. They open
 * ScanReportActivity with the product names and close this page.
 */
package com.talterex.activity.life;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.RxTextUtils;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

import java.util.HashMap;

/**
 * 品牌防伪扫码结果页
 */
public class AntiFakeResultActivity extends BaseActivity{

    private ImageView icon;
    private TextView result_text,result_hint;
    private TextView tv_bandname,tv_goodsname,tv_fuqi,tv_hint,tv_hongbao,tv_bandname_other,tv_goodsname_other,tv_other_saoma,tv_report_one,tv_report_two,tv_report_three;
    private LinearLayout ll_fail,ll_other,ll_succesed_first;
    private FrameLayout ll_root;
    /**
     * Scanned code text read from the data extra; it is the argument passed to web.checkKey.
     */
    String scanResult;
    /**
     * Outcome of the check: fail, zhengpin or other_zhengpin. It stays null until a reply arrives,
     * and while it is null the report buttons do nothing.
     */
    private String reportType;
    /**
     * Filled from the reply, set to an empty string when the key is missing, and passed to the
     * report page.
     */
    private String shop_name,goodsName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_fake_result);
        icon= (ImageView) findViewById(R.id.result_icon);
        result_text = (TextView) findViewById(R.id.result_text);
        result_hint = (TextView) findViewById(R.id.result_hint);
        tv_bandname_other= (TextView) findViewById(R.id.tv_bandname_other);
        tv_bandname= (TextView) findViewById(R.id.tv_bandname);
        tv_goodsname= (TextView) findViewById(R.id.tv_goodsname);
        tv_goodsname_other= (TextView) findViewById(R.id.tv_goodsname_other);
        ll_fail= (LinearLayout) findViewById(R.id.ll_fail);
        ll_other= (LinearLayout) findViewById(R.id.ll_other);
        ll_succesed_first= (LinearLayout) findViewById(R.id.ll_succesed_first);
        ll_root= (FrameLayout) findViewById(R.id.ll_root);
        tv_other_saoma= (TextView) findViewById(R.id.tv_other_saoma);
        tv_fuqi= (TextView) findViewById(R.id.tv_fuqi);
        tv_hint= (TextView)findViewById(R.id.tv_hint);
        tv_hongbao= (TextView) findViewById(R.id.tv_hongbao);
        tv_report_one= (TextView)findViewById(R.id.tv_report_one);
        tv_report_two= (TextView) findViewById(R.id.tv_report_two);
        tv_report_three= (TextView) findViewById(R.id.tv_report_three);

        TextView tvOne= (TextView) findViewById(R.id.tv_one);
        TextView tvTwo= (TextView) findViewById(R.id.tv_two);
        TextView tvThree= (TextView) findViewById(R.id.tv_three);
        TextView tvFour= (TextView) findViewById(R.id.tv_four);

        // Each tier label is built from alternating white and red spans, bold and centred, and the
        // red spans carry the amounts. For example, this label reads a price of up to 100 with a
        // reward of 1000.
        RxTextUtils.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER).
                append("小于等于  ").setForegroundColor(Color.parseColor("#ffffff")).
                append("100").setForegroundColor(Color.parseColor("#b10627")).
                append("     元/").setForegroundColor(Color.parseColor("#ffffff")).
                append("奖  1000").setForegroundColor(Color.parseColor("#b10627")).
                append("元").setForegroundColor(Color.parseColor("#ffffff")).
                into(tvOne);
        RxTextUtils.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER).
                append("小于等于  ").setForegroundColor(Color.parseColor("#ffffff")).
                append("1000").setForegroundColor(Color.parseColor("#b10627")).
                append("   元/").setForegroundColor(Color.parseColor("#ffffff")).
                append("奖  3000").setForegroundColor(Color.parseColor("#b10627")).
                append("元").setForegroundColor(Color.parseColor("#ffffff")).
                into(tvTwo);
        RxTextUtils.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER).
                append("小于等于  ").setForegroundColor(Color.parseColor("#ffffff")).
                append("10000").setForegroundColor(Color.parseColor("#b10627")).
                append(" 元/").setForegroundColor(Color.parseColor("#ffffff")).
                append("奖  5000").setForegroundColor(Color.parseColor("#b10627")).
                append("元").setForegroundColor(Color.parseColor("#ffffff")).
                into(tvThree);
        // The last tier has no closing white span, so the red reward of three times the unit price
        // ends the line.
        RxTextUtils.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER).
                append(" 单价高于  ").setForegroundColor(Color.parseColor("#ffffff")).
                append("10000").setForegroundColor(Color.parseColor("#b10627")).
                append(" 元/").setForegroundColor(Color.parseColor("#ffffff")).
                append("奖  3倍单价").setForegroundColor(Color.parseColor("#b10627")).
                into(tvFour);

        // Sent before the click listeners are attached; the reply comes back through the handlers
        // below, which set the reportType these listeners read.
        web.checkKey(scanResult);
        // All three branches are identical, so every recognised outcome leads to the same report
        // page with the current names. finish closes this page so that going back does not return
        // to it.
        tv_report_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(("fail").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }else if(("zhengpin").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }else if(("other_zhengpin").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }
            }
        });
        // Same behaviour as the first report button.
        tv_report_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(("fail").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }else if(("zhengpin").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }else if(("other_zhengpin").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }
            }
        });
        // Same behaviour again; the three buttons differ only in which view was tapped.
        tv_report_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(("fail").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }else if(("zhengpin").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }else if(("other_zhengpin").equals(reportType)){
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsName",goodsName);
                    bundle.putString("shop_name",shop_name);
                    UIUtils.startAct(AntiFakeResultActivity.this,ScanReportActivity.class,bundle);
                    finish();
                }
            }
        });
    }

    @Override
    public void initArgument() {
        Intent intent = this.getIntent();
        // Null when the launching intent has no data extra.
        scanResult = intent.getStringExtra("data");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"品牌防伪",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // A null parse is treated as a failed check. It shows ll_other with a failure message
        // rather than the ll_fail panel.
        HashMap<String,Object>hashMap= JsonDataParser.parserObject(bundle,HashMap.class);
        if(null==hashMap){
            reportType="fail";
            tv_other_saoma.setText("防伪码认证失败");
            initShowView(ll_other,ll_succesed_first,ll_fail);
        }else {
            // sweep_num is kept as an Object so its absence can be tested before it is cast to
            // Integer further down.
            Object sweep_num = hashMap.get("sweep_num");
            Integer fortune_coin = (Integer) hashMap.get("fortune_coin");
            shop_name = hashMap.get("shop_name") == null ? "" : (String) hashMap.get("shop_name");
            goodsName = hashMap.get("goods_name") == null ? "" : (String) hashMap.get("goods_name");
            // A coin count of exactly 0 is read as the daily limit. The first panel then shows a
            // limit notice in large text and hides the hint and red-packet views. A missing coin
            // count does not take this branch.
            if(null!=fortune_coin&&fortune_coin.intValue()==0){
                reportType="zhengpin";
                initShowView(ll_succesed_first,ll_other,ll_fail);
                tv_fuqi.setText("您今天领取福气已达到上限");
                tv_fuqi.setTextSize(28);
                tv_other_saoma.setVisibility(View.GONE);
                // The product lines are hidden only when both names are empty. If only one name is
                // present, both lines still show and one of them has an empty value.
                if(TextUtils.isEmpty(shop_name)&&TextUtils.isEmpty(goodsName)){
                    tv_bandname.setVisibility(View.GONE);
                    tv_goodsname.setVisibility(View.GONE);
                }else {
                    tv_bandname.setText("品 牌 名 ："+goodsName);
                    tv_goodsname.setText("品 牌 商 ："+shop_name);
                }
                tv_hint.setVisibility(View.GONE);
                tv_hongbao.setVisibility(View.GONE);
            }else {
                // A missing sweep_num marks a first scan: the first panel shows the coin count, or
                // 0 when the count is missing.
                if(null==sweep_num){
                    reportType="zhengpin";
                    initShowView(ll_succesed_first,ll_other,ll_fail);
                    tv_fuqi.setText(""+(null==fortune_coin?"0":fortune_coin));
                    if(TextUtils.isEmpty(shop_name)&&TextUtils.isEmpty(goodsName)){
                        tv_bandname.setVisibility(View.GONE);
                        tv_goodsname.setVisibility(View.GONE);
                    }else {
                        tv_bandname.setText("品 牌 名 ："+goodsName);
                        tv_goodsname.setText("品 牌 商 ："+shop_name);
                    }
                }else {
                    // A present sweep_num means the code was scanned before. The count shown is
                    // sweep_num plus one, so a value of 2 shows the 3rd scan.
                    reportType="other_zhengpin";
                    initShowView(ll_other,ll_fail,ll_succesed_first);
                    tv_other_saoma.setText("第 "+(((Integer)sweep_num).intValue()+1)+" 次 扫 码 认 证");
                    if(TextUtils.isEmpty(shop_name)&&TextUtils.isEmpty(goodsName)){
                        tv_bandname_other.setVisibility(View.GONE);
                        tv_goodsname_other.setVisibility(View.GONE);
                    }else {
                        tv_bandname_other.setText("品 牌 商 ："+shop_name);
                        tv_goodsname_other.setText("品 牌 名 ："+goodsName);
                    }
                }
            }
        }
    }

    @Override
    public void httpRequestFailed(Bundle bundle) {
        super.httpRequestFailed(bundle);
        // Only shows a toast. The panels and reportType are left as they were, so the report
        // buttons stay inactive if no earlier reply set reportType.
        ToastHelper.makeText(AntiFakeResultActivity.this,"获取信息失败");
    }

    @Override
    public void httpResultUnsuccess(Bundle bundle) {
        super.httpResultUnsuccess(bundle);
        // An unsuccessful result shows the ll_fail panel, whereas a null parse in
        // httpRequestSuccess shows ll_other.
        initShowView(ll_fail,ll_other,ll_succesed_first);
        reportType="fail";
    }

    // 显示第一个布局，隐藏另外两个
    private void initShowView(LinearLayout ll_fail,LinearLayout ll_other,LinearLayout ll_zhengpin){
        // Callers pass the three panels in different orders: httpResultUnsuccess puts ll_fail
        // first, and httpRequestSuccess puts ll_other or ll_succesed_first first. The parameter
        // names only label the slots.
        ll_fail.setVisibility(View.VISIBLE);
        ll_other.setVisibility(View.GONE);
        ll_zhengpin.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
