/*
 * Shows a refreshable, paged list of order complaints. The tab type, read from the fragment
 * arguments, decides which flag the complaint request sends with each page. The base list fragment
 * reads the adapter, item class, layout and endpoint through the overrides below. initChildView
 * creates the adapter, so it has to run before getListAdapter returns anything but null.
 */
package com.talterex.mall.fragment;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseListFragment;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.adapter.ComplaintOrderAdapter;
import com.talterex.mall.bean.ComplaintOrderBean;
import com.talterex.utils.ContextHelper;

public class ComplaintOrderFragment extends BaseListFragment<ComplaintOrderBean> {

    private ComplaintOrderAdapter complaintOrderAdapter;
    private int type;

    /**
     * Without a "type" argument the fragment behaves as type 1. The adapter is built over the
     * inherited list field with the order-complaint row layout. Both click callbacks are empty, so
     * tapping a row or a child view does nothing here.
     */
    @Override
    protected void initChildView(View mainView, Bundle savedInstanceState) {
        type = getArguments().getInt("type", 1);
        complaintOrderAdapter = new ComplaintOrderAdapter(ContextHelper.getContext(), list, R.layout.item_compliant_order, type,
                new OnAdapterClickListener<ComplaintOrderBean>() {

                    @Override
                    public void onParentClick(ComplaintOrderBean bean) {
                    }

                    @Override
                    public void onChildClick(View view) {
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected BaseListAdapter getListAdapter() {
        return complaintOrderAdapter;
    }

    /**
     * Type 1 sends flag 0 and type 2 sends flag 1, each with the page number. For any other type,
     * no request is made for that page.
     */
    @Override
    protected void initListData(int page) {
        switch (type) {
            case 1:
                web.complaintOrder(page, 0);
                break;
            case 2:
                web.complaintOrder(page, 1);
                break;
        }
    }

    @Override
    protected Class<ComplaintOrderBean> getListBeanType() {
        return ComplaintOrderBean.class;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_listview_refresh;
    }

    /**
     * Left empty, so nothing extra happens when a request begins.
     */
    @Override
    public void httpRequestStart(Bundle bundle) {
    }

    /**
     * The order-complaint list endpoint, handed to the base list fragment.
     */
    @Override
    protected String getListUrl() {
        return "http://api.example/api.php?cmd=UserApi/OnlineShop-complaint_list";
    }
}
