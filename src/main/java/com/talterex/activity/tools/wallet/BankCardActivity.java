/*
 * Lists the user's bank cards and lets them add one. initData asks the web layer for the card
 * list. httpRequestSuccess picks the response by its URL, refills the shared list and switches
 * between the list and an empty-state layout. Adding a card starts the add screen for a result,
 * and a RESULT_OK return reloads the list. When opened without a "type" extra, tapping a card
 * hands it back to the caller and closes.
 */
package com.talterex.activity.tools.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.adapter.BankCardAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BankCardBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理
 */

public class BankCardActivity extends BaseActivity {
    private ListView listview;
    private Button add_bank_card;
    private LinearLayout ll_root_null_bg;
    private List<BankCardBean> list = new ArrayList<>();
    private BankCardAdapter bankCardAdapter;

    /**
     * Null or empty when the caller passes no "type" extra; that case turns card taps into a pick.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    public void initArgument() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "银行卡管理", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        add_bank_card = (Button) findViewById(R.id.add_bank_card);
        add_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is passed, but onActivityResult only checks the result code.
                StartActivityHelper.startBankCardAddActivityForResult(ContextHelper.getContext(), 100);
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        ll_root_null_bg = (LinearLayout) findViewById(R.id.ll_root_null_bg);
        // The adapter receives the web object as well as the list it renders.
        bankCardAdapter = new BankCardAdapter(ContextHelper.getContext(), list, R.layout.item_bank_card, web, new OnAdapterClickListener<BankCardBean>() {
            @Override
            public void onParentClick(BankCardBean bankCardBean) {
                // Only in pick mode a tap returns the card under "bankCardBean" with RESULT_OK;
                // otherwise taps do nothing here.
                if (TextUtils.isEmpty(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("bankCardBean", bankCardBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onChildClick(View v) {
            }
        });
        listview.setAdapter(bankCardAdapter);
    }

    @Override
    public void initData() {
        web.getBankCardList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-user_bank_list")) {
                // Cleared first so a reload replaces the cards instead of appending to them; on an
                // empty reply the list stays empty.
                list.clear();
                // The response is parsed once here to test for emptiness and again below to fill
                // the list.
                if (UIUtils.isListEmpty(JsonDataParser.parserList(bundle, BankCardBean.class))) {
                    // In the empty case the list view is hidden, so rows left in the adapter are
                    // not on screen.
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ll_root_null_bg.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    list.addAll(JsonDataParser.parserList(bundle, BankCardBean.class));
                    bankCardAdapter.notifyDataSetChanged();
                }
            } else if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/User-del_bank_list")) {
                // After a delete response the list is fetched again so the removed card
                // disappears.
                ToastHelper.makeText(ContextHelper.getContext(), "删除成功");
                initData();
            }
        } catch (Exception e) {
            // Any failure, such as a bundle without "url", is printed and the screen is left as it
            // was.
            e.printStackTrace();
        }
    }
}
