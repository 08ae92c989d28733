/*
 * Shows the user's after-sale records in one list, requested once for page 1 in initData. The
 * success callback matches the after-sale list url and clears the list. It then either hides the
 * list and shows an empty placeholder, or adds the parsed items and notifies the adapter. Row taps
 * and child taps do nothing.
 */
package com.talterex.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.order.adapter.AfterSaleListAdapter;
import com.talterex.activity.order.bean.AfterSaleListBean;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListActivity extends BaseActivity {

    private ListView listview;
    /**
     * The adapter receives this list at construction, so responses update it in place and then
     * call notifyDataSetChanged.
     */
    private List<AfterSaleListBean> list = new ArrayList<AfterSaleListBean>();
    private AfterSaleListAdapter afterSaleListAdapter;
    LinearLayout ll_root_null_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_listview);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "售后", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);
        ll_root_null_bg = (LinearLayout) findViewById(R.id.ll_root_null_bg);
        afterSaleListAdapter = new AfterSaleListAdapter(ContextHelper.getContext(), list, R.layout.item_after_sale_list, new OnAdapterClickListener<AfterSaleListBean>() {
            @Override
            public void onParentClick(AfterSaleListBean data) {


            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listview.setAdapter(afterSaleListAdapter);
    }

    @Override
    public void initData() {
        // Only page 1 is requested, and nothing here asks for later pages.
        web.getAfterSaleList(1);
    }

    @Override
    public void httpRequestSuccess(Bundle param) {
        super.httpRequestSuccess(param);
        try {
            if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-after_sale_list")) {
                // The list is cleared first, so rows from an earlier response do not mix with the
                // new ones.
                list.clear();
                // When the parse result is empty or null, the list view is hidden and the
                // placeholder shown, and the method returns before touching the adapter.
                if (UIUtils.isListEmpty(JsonDataParser.parserList(param, AfterSaleListBean.class))) {
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    return;
                }
                // The same bundle is parsed a second time to fill the list, and then the rows are
                // redrawn.
                list.addAll(JsonDataParser.parserList(param, AfterSaleListBean.class));
                afterSaleListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
