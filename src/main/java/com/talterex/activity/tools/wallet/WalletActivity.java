/*
 * Wallet screen that shows two balances and routes taps elsewhere. initData requests wallet info,
 * and httpRequestSuccess fills the two balance texts and stores fortune_coin in fCoinLeave.
 * onClick opens the bank card screen, opens the personal detail list for one of two wallet types
 * with fCoinLeave in the bundle, or closes the screen and posts a MainEvent. A coin tap before the
 * response arrives sends a null fCoinLeave.
 */
package com.talterex.activity.tools.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.WalletBean;
import com.talterex.event.EventBusUtil;
import com.talterex.event.MainEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;

public class WalletActivity extends BaseActivity implements View.OnClickListener {
    private WalletBean walletBean;

    private LinearLayout coin_1;
    private LinearLayout coin_2;
    private LinearLayout bank_card;
    private TextView coin_11;
    private TextView coin_22;
    private TextView recommend_1;
    private TextView recommend_2;
    private TextView recommend_3;

    /**
     * Copy of fortune_coin from the last wallet_info response; null until that response is
     * handled.
     */
    private String fCoinLeave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "我的钱包", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        coin_1 = (LinearLayout) findViewById(R.id.coin_1);
        coin_2 = (LinearLayout) findViewById(R.id.coin_2);
        bank_card = (LinearLayout) findViewById(R.id.bank_card);
        coin_1.setOnClickListener(WalletActivity.this);
        coin_2.setOnClickListener(WalletActivity.this);
        bank_card.setOnClickListener(WalletActivity.this);
        coin_11 = (TextView) findViewById(R.id.coin_11);
        coin_22 = (TextView) findViewById(R.id.coin_22);
        recommend_1 = (TextView) findViewById(R.id.recommend_1);
        recommend_2 = (TextView) findViewById(R.id.recommend_2);
        recommend_3 = (TextView) findViewById(R.id.recommend_3);
        recommend_1.setOnClickListener(WalletActivity.this);
        recommend_2.setOnClickListener(WalletActivity.this);
        recommend_3.setOnClickListener(WalletActivity.this);
    }

    @Override
    public void initData() {
        // The result is handled in httpRequestSuccess under the wallet_info url.
        web.getWalletInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_card:
                StartActivityHelper.startBankCardActivity(ContextHelper.getContext(), "wallet");
                break;
            case R.id.coin_1:
                // Both coin rows open the detail list as a personal user (userType 0, type 0) and
                // differ only in wallet_type, which FCoinDetailListActivity turns into
                // walletFCoinDetailList("1") or ("2"). FCoinDetailListActivity does not read
                // fCoinLeave.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                bundle1.putInt("userType", 0);//0个人-1OnlineShop-2OffShop
                bundle1.putString("fCoinLeave", fCoinLeave);
                bundle1.putString("wallet_type", "1");
                StartActivityHelper.startFCoinDetailListActivity(ContextHelper.getContext(), bundle1);
                break;
            case R.id.coin_2:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 0);
                bundle2.putInt("userType", 0);//0个人-1OnlineShop-2OffShop
                bundle2.putString("fCoinLeave", fCoinLeave);
                bundle2.putString("wallet_type", "2");
                StartActivityHelper.startFCoinDetailListActivity(ContextHelper.getContext(), bundle2);
                break;
            case R.id.recommend_1:
                // recommend_1 and recommend_2 both close this screen and post a MainEvent with 1;
                // they differ only in the boolean, true here and false below.
                finish();
                EventBusUtil.post(new MainEvent(1, true));
                break;
            case R.id.recommend_2:
                finish();
                EventBusUtil.post(new MainEvent(1, false));
                break;
            case R.id.recommend_3:
                // Shows only a toast; no navigation happens.
                ToastHelper.makeText(WalletActivity.this, "暂未开放");
                break;
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // A bundle without a url throws here, and the exception is logged by the catch below.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wallet_info")) {
                walletBean = JsonDataParser.parserObject(bundle, WalletBean.class);
                // coin_11 shows total_silver, but only fortune_coin is kept for the detail
                // bundles.
                coin_11.setText(walletBean.total_silver);
                coin_22.setText(walletBean.fortune_coin);
                fCoinLeave = walletBean.fortune_coin;
            }
        } catch (Exception e) {
            // Failures are only logged; the balance texts keep whatever they showed before.
            e.printStackTrace();
        }
    }
}
