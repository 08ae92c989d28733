/*
 * Lists a wallet's income and expense entries, choosing what to request from the intent extras
 * that initArgument reads. initData maps userType and type to one web call. httpRequestSuccess
 * accepts a response from any of five endpoints and handles each one the same way: it refills the
 * shared list and tells the adapter built in initView to redraw. The adapter holds this same list
 * instance, so rows must be changed in place and the field never reassigned.
 */
package com.talterex.activity.tools.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.adapter.FCoinDetailListAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.FCoinDetailListBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;

import java.util.ArrayList;
import java.util.List;

public class FCoinDetailListActivity extends BaseActivity{

    private FCoinDetailListAdapter fCoinDetailListAdapter;
    /**
     * Created with the object and handed to the adapter; every response clears and refills this
     * instance rather than replacing it.
     */
    private List<FCoinDetailListBean> list = new ArrayList<>();

    private ListView listview;//收支明细 列表

    /**
     * Defaults to 0 when the extra is absent; it is also passed to the adapter.
     */
    private int type;
    private int userType;//0个人-1OnlineShop-2OffShop
    private String wallet_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_coin_detail_list);
    }

    @Override
    public void initArgument() {
        type = getIntent().getIntExtra("type",0);
        userType= getIntent().getIntExtra("userType",0);
        // Null when the extra is missing; initData then treats it like any value other than "1".
        wallet_type= getIntent().getStringExtra("wallet_type");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "收支明细", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);
        // Both click callbacks are empty, so taps on rows or their child views do nothing here.
        fCoinDetailListAdapter = new FCoinDetailListAdapter(ContextHelper.getContext(), list, R.layout.item_f_coin_detail_list, type, new OnAdapterClickListener<FCoinDetailListBean>() {
            @Override
            public void onChildClick(View view) {

            }

            @Override
            public void onParentClick(FCoinDetailListBean value) {

            }
        });
        listview.setAdapter(fCoinDetailListAdapter);
    }

    @Override
    public void initData() {
        //0个人-1OnlineShop-2OffShop
        switch (userType){
            case 0:
                // Personal wallet: "1" requests list "1", while any other value, including null,
                // requests "2"; WalletActivity's coin_2 row, for example, passes "2" and gets list
                // "2".
                if("1".equals(wallet_type)){
                    web.walletFCoinDetailList("1");
                }else {
                    web.walletFCoinDetailList("2");
                }
                break;
            case 1:
                // Shop users need type 1 (coin log) or 2 (money log); any other type, including
                // the default 0, sends no request and the list stays empty.
                switch (type){
                    case 1:
                        web.onlineFCoinDetailList();
                        break;
                    case 2:
                        web.onlineMoneyDetailList();
                        break;
                }
                break;
            case 2:
                switch (type){
                    case 1:
                        web.offlineFCoinDetailList();
                        break;
                    case 2:
                        web.offlineMoneyDetailList();
                        break;
                }
                break;
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // A bundle without a url throws a NullPointerException here, which the catch below
            // absorbs, leaving the list unchanged.
            if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-rmb_log")
            || bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-fb_log")
                    || bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-receipt_log")
                    || bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-fb_log")
                    || bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wallet_detail_list")){
                // Clearing first makes a repeated response replace the rows instead of appending
                // duplicates.
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, FCoinDetailListBean.class));

                fCoinDetailListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any lookup or parse failure is only logged; no message is shown to the user.
            e.printStackTrace();
        }
    }
}
