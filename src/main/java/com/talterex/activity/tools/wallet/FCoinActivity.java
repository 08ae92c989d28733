/*
 * Shows a balance screen in one of the three modes listed on the type field, chosen by the "type"
 * extra, while "userType" decides whether a live balance is fetched. initArgument reads the
 * extras. initTitleBar adds a detail link and keeps the title bar for initView, which sets titles
 * and the cash and history buttons per mode. initData requests the balance for types 1 and 2 when
 * userType is 1 or 2. A passed fCoinLeave is shown at once, and a balance response replaces it and
 * updates money_num, which the cash button forwards.
 */
package com.talterex.activity.tools.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.view.TitleBar;

public class FCoinActivity extends BaseActivity {
    private TitleBar titleBar;
    private TextView f_coin;
    private LinearLayout button_layout;
    private Button cash;
    private TextView history;

    /**
     * Defaults to 0 when the extra is missing.
     */
    private int type;//0我的福分，1福分余额，2人民币余额
    /**
     * Defaults to 0 when missing; only 1 and 2 lead to a balance request.
     */
    private int userType;
    private TextView f_coin_num;
    /**
     * Optional value shown before any response arrives; when empty the number view is left
     * untouched.
     */
    private String fCoinLeave;
    /**
     * Starts as the extra and is overwritten by a balance response, so the cash screen receives
     * the latest fetched value.
     */
    private String money_num;
    private String shoptype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_coin);
    }

    @Override
    public void initArgument() {
        type = getIntent().getIntExtra("type", 0);
        userType = getIntent().getIntExtra("userType", 0);
        fCoinLeave = getIntent().getStringExtra("fCoinLeave");
        money_num = getIntent().getStringExtra("money_num");
        shoptype = getIntent().getStringExtra("shoptype");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "", false, true, BaseAF.TitleBarType.MainBackground);
        // initView sets the title through this field, so initTitleBar must run before initView.
        titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setRightTextViewText("明细");
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("userType", userType);
                // The detail list gets the same mode and user type as this screen.
                StartActivityHelper.startFCoinDetailListActivity(ContextHelper.getContext(), bundle);
            }
        });
    }

    @Override
    public void initView() {
        f_coin = (TextView) findViewById(R.id.f_coin);
        f_coin_num = (TextView) findViewById(R.id.f_coin_num);
        button_layout = (LinearLayout) findViewById(R.id.button_layout);
        cash = (Button) findViewById(R.id.cash);
        history = (TextView) findViewById(R.id.history);

        // A type other than 0, 1 or 2 leaves the layout's default visibility and no title text.
        switch (type) {
            case 0:
                // Mode 0 hides the cash and history buttons.
                button_layout.setVisibility(View.GONE);
                titleBar.setTitleText("我的福分");
                f_coin.setText("我的福分");
                break;
            case 1:
                button_layout.setVisibility(View.VISIBLE);
                titleBar.setTitleText("福分余额");
                f_coin.setText("我的福分");
                break;
            case 2:
                button_layout.setVisibility(View.VISIBLE);
                titleBar.setTitleText("人民币余额");
                f_coin.setText("我的人民币");
                break;
        }

        cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("shoptype", shoptype);
                bundle.putInt("userType", userType);
                bundle.putString("money_num", money_num);
                StartActivityHelper.startFCoinCashActivity(ContextHelper.getContext(), bundle);
                // This screen closes after opening the cash screen, so going back from there does
                // not return here.
                finish();
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("userType", userType);
                StartActivityHelper.startFCoinHistoryActivity(ContextHelper.getContext(), bundle);
            }
        });
    }

    @Override
    public void initData() {
        // userType 1 and 2 send the same requests. Type 0, or any other userType, sends none and
        // relies on fCoinLeave alone.
        switch (userType) {
            case 1:
                switch (type) {
                    case 1:
                        web.onlineFCoinLeave();
                        break;
                    case 2:
                        web.onlineMoneyLeave();
                        break;
                }
                break;
            case 2:
                switch (type) {
                    case 1:
                        web.onlineFCoinLeave();
                        break;
                    case 2:
                        web.onlineMoneyLeave();
                        break;
                }
                break;
        }

        // The passed value is shown right away; a later balance response overwrites it.
        if (!TextHelper.isEmpty(fCoinLeave)) {
            f_coin_num.setText(fCoinLeave);
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-rmb_leave")
                    || bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-fb_leave")) {
                // The raw "json" string of the response is shown as the balance, without parsing.
                String money_num = bundle.getString("json");
                // The local name shadows the field, so the field is assigned through this.
                this.money_num = money_num;
                f_coin_num.setText(money_num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
