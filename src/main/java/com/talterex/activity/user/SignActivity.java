/*
 * Daily check-in screen. It shows the wallet's silver_coin balance, today's check-in status, and
 * how many of seven days are marked. onCreate sends the wallet request and the day-count request.
 * Tapping the image or the status label first asks for the check-in status, and only a non-"true"
 * status leads to the check-in call. A successful check-in requests the day count and the wallet
 * again. Every reply is routed by exact URL in httpRequestSuccess, and any exception thrown while
 * handling it is caught and printed.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ProtocolType;
import com.talterex.bean.WalletBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;

import org.json.JSONObject;

public class SignActivity extends BaseActivity {

    private ImageView sign;
    TextView tv_rule,my_fuqi,tv_sign_status,tv_one,
            tv_two,tv_three,tv_four,tv_five,tv_six,tv_seven;
    LinearLayout ll_qiandao_day_one,ll_qiandao_day_two,
    ll_qiandao_day_three,ll_qiandao_day_four,ll_qiandao_day_five,ll_qiandao_day_six,ll_qiandao_day_seven;
    @Override
    public void initArgument() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // These requests go out from onCreate, and their replies write to my_fuqi, tv_sign_status
        // and the day views, which initView looks up.
        web.getWalletInfo();
        web.silvershop_getuser_days();
    }

    @Override
    public void initTitleBar() {

        showCommonTitle(true, "做任务，领福气",false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        sign = (ImageView) findViewById(R.id.sign);
        tv_rule = (TextView) findViewById(R.id.iv_rule);
        tv_sign_status = (TextView) findViewById(R.id.tv_sign_status);
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startWebDataActivity(ContextHelper.getContext(), ProtocolType.sign);
            }
        });
        // Both the image and the status label run the status check instead of checking in
        // directly, so a tap on a day that is already checked in only shows a toast.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web.signStatus();
            }
        });
        tv_sign_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web.signStatus();
            }
        });
        my_fuqi = (TextView) findViewById(R.id.my_fuqi);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_three = (TextView) findViewById(R.id.tv_three);
        tv_four = (TextView) findViewById(R.id.tv_four);
        tv_five = (TextView) findViewById(R.id.tv_five);
        tv_six = (TextView) findViewById(R.id.tv_six);
        tv_seven = (TextView) findViewById(R.id.tv_seven);

        ll_qiandao_day_one = (LinearLayout) findViewById(R.id.ll_qiandao_day_one);
        ll_qiandao_day_two = (LinearLayout) findViewById(R.id.ll_qiandao_day_two);
        ll_qiandao_day_three = (LinearLayout) findViewById(R.id.ll_qiandao_day_three);
        ll_qiandao_day_four = (LinearLayout) findViewById(R.id.ll_qiandao_day_four);
        ll_qiandao_day_five = (LinearLayout) findViewById(R.id.ll_qiandao_day_five);
        ll_qiandao_day_six = (LinearLayout) findViewById(R.id.ll_qiandao_day_six);
        ll_qiandao_day_seven = (LinearLayout) findViewById(R.id.ll_qiandao_day_seven);


    }

    @Override
    public void initData() {

    }


    @Override
    public void httpRequestSuccess(Bundle args) {
        super.httpRequestSuccess(args);
        try {
            // A successful check-in sets the label at once and then requests the day count and the
            // wallet again, so the day marks and the balance catch up when those replies arrive.
            if (args.getString("url").equals("http://api.example/api.php?cmd=UserApi/SilverShop-everyday_check")){
                ToastHelper.makeText(ContextHelper.getContext(), "签到成功");
                tv_sign_status.setText("已签到");
                web.silvershop_getuser_days();
                web.getWalletInfo();

            }else if(args.getString("url").equals("http://api.example/api.php?cmd=UserApi/SilverShop-check_status")){
                // Boolean.valueOf is true only for "true", ignoring case. Any other json, null
                // included, counts as not checked in and sends the check-in request. The day count
                // is requested again in both cases.
                if (Boolean.valueOf(args.getString("json"))){
                    ToastHelper.makeText(ContextHelper.getContext(), "您已签到");
                }else {
                    web.sign();
                }
                web.silvershop_getuser_days();
            } else if (args.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_userinfo")){
                JSONObject jsonObject = new JSONObject(args.getString("json"));
                String bishuo = jsonObject.optString("fortune_coin");

            }else if (args.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wallet_info")){
               WalletBean walletInfoBean= JsonDataParser.parserObject(args,WalletBean.class);
                // A null or empty silver_coin is shown as "0".
                my_fuqi.setText("我的福气："+(TextUtils.isEmpty(walletInfoBean.silver_coin)?"0":walletInfoBean.silver_coin));

            }else if (args.getString("url").equals("http://api.example/api.php?cmd=UserApi/SilverShop-getUserDays")){
                JSONObject jsonObject =new JSONObject(args.getString("json"));
                String day = jsonObject.optString("days");
                String day_status = jsonObject.optString("day_status");
                // Only the exact string "1" counts as checked in; any other value, or a missing
                // field, shows the unsigned label.
                if("1".equals(day_status)){
                    tv_sign_status.setText("已签到");
                }else{
                    tv_sign_status.setText("未签到");
                }
                // A days value that is not a number makes parseInt in setDays throw. The catch
                // below absorbs it, and the day marks stay as they were.
                setDays(day);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Marks the signed days; cases fall through so every earlier day is marked too
    private void setDays(String day){
        // Counts above 7 are capped. For example, 9 marks all seven days, while 3 enters at case 3
        // and marks days 3, 2 and 1. Zero or a negative count matches no case and changes nothing.
        // Marks are never cleared, so a later, smaller count leaves the earlier marks in place.
        int days = Integer.parseInt(day);
        if(days > 7){
            days = 7;
        }
        switch (days){
            case 7:
                tv_seven.setVisibility(View.VISIBLE);
                ll_qiandao_day_seven.setBackgroundResource(R.drawable.circle_gray_style);
            case 6:
                tv_six.setVisibility(View.VISIBLE);
                ll_qiandao_day_six.setBackgroundResource(R.drawable.circle_gray_style);
            case 5:
                tv_five.setVisibility(View.VISIBLE);
                ll_qiandao_day_five.setBackgroundResource(R.drawable.circle_gray_style);
            case 4:
                tv_four.setVisibility(View.VISIBLE);
                ll_qiandao_day_four.setBackgroundResource(R.drawable.circle_gray_style);
            case 3:
                tv_three.setVisibility(View.VISIBLE);
                ll_qiandao_day_three.setBackgroundResource(R.drawable.circle_gray_style);
            case 2:
                tv_two.setVisibility(View.VISIBLE);
                ll_qiandao_day_two.setBackgroundResource(R.drawable.circle_gray_style);
            case 1:
                tv_one.setVisibility(View.VISIBLE);
                ll_qiandao_day_one.setBackgroundResource(R.drawable.circle_gray_style);
                break;
        }
    }

}
