/*
 * Base for pull-to-refresh list screens. When initChildListView runs, it finds the list view and
 * the empty-state layout, takes the subclass adapter, and gives both, along with the shared list,
 * to a PageListViewHelper, then starts a first refresh. The helper reaches back through
 * onPullToReFresh to initListData with a page index, and through onNullData to swap the empty
 * layout and the list. Network results arrive through the httpRequest callbacks. A success whose
 * url matches getListUrl is parsed into getListBeanType items and handed to the helper. Failures
 * only end the refresh spinner.
 */
package com.talterex.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.PageListViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment {

    protected PullToRefreshListView listview;
    /**
     * This same List instance is passed to PageListViewHelper, so it is the data the helper pages
     * into.
     */
    protected List<T> list = new ArrayList<>();
    protected BaseListAdapter baseListAdapter;
    protected PageListViewHelper<T> pageListView;
    LinearLayout ll_root_null_bg;

    protected abstract BaseListAdapter getListAdapter();

    protected abstract Class<T> getListBeanType();

    protected abstract String getListUrl();

    protected abstract void initListData(int page);


    @Override
    protected void initChildListView(View view) {
        initListView(view);
    }

    private void initListView(View view) {

        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        ll_root_null_bg = (LinearLayout) view.findViewById(R.id.ll_root_null_bg);
        // Order matters here: the helper constructor needs both listview and the adapter, and
        // onRefresh below needs the helper to exist.
        baseListAdapter = getListAdapter();
        pageListView = new PageListViewHelper<>(ContextHelper.getContext(), listview, list, baseListAdapter, new PageListViewHelper.OnPageListener() {
            @Override
            public void onPullToReFresh(int pagerIndex) {
                initListData(pagerIndex);
            }

            @Override
            public void onNullData(boolean isNull) {
                if (isNull) {
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ll_root_null_bg.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }

        });
        pageListView.onRefresh();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Several requests can report through this callback, so only the one whose url equals
            // getListUrl feeds the list. A missing url key makes equals throw, and the catch below
            // absorbs that.
            if (bundle.getString("url").equals(getListUrl())) {
                pageListView.setData(JsonDataParser.parserList(bundle, getListBeanType()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpRequestFailed(Bundle bundle) {
        super.httpRequestFailed(bundle);
        // Failures leave the list data untouched and only stop the pull-to-refresh animation if
        // one is running.
        if (listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
    }

    @Override
    public void httpResultUnsuccess(Bundle bundle) {
        super.httpResultUnsuccess(bundle);
        if (listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
    }
}
