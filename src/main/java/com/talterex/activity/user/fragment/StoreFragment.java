/*
 * Shows the user's collected stores in a list, with a multi-select mode that the hosting
 * CollectionActivity drives through CollectionFragmentImpl, and deletes the checked entries.
 * initChildView builds the adapter over the shared list field and asks web for the store
 * collection. httpRequestSuccess fills that list when the matching response arrives. Check state
 * lives on each StoreBean's checked flag, which isAllChecked, the checkbox click handler and
 * delete all read or write.
 */
package com.talterex.activity.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.activity.user.fragment.adapter.StoreAdapter;
import com.talterex.activity.user.fragment.bean.StoreBean;
import com.talterex.base.BaseFragment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment implements CollectionFragmentImpl {
    /**
     * Backing list shared with storeAdapter by reference, so it is changed in place and never
     * reassigned. The adapter only shows a change after notifyDataSetChanged.
     */
    private List<StoreBean> list = new ArrayList<>();
    private StoreAdapter storeAdapter;
    /**
     * Empty-state layout, made visible when the store-collection response parses to an empty list.
     */
    LinearLayout ll_root_null_bg;

    @Override
    protected int getLayout() {
        return R.layout.view_listview;
    }

    @Override
    protected void initChildView(View mRootView, Bundle savedInstanceState) {

        ListView listview = (ListView) mRootView.findViewById(R.id.listview);
        ll_root_null_bg = (LinearLayout) mRootView.findViewById(R.id.ll_root_null_bg);
        storeAdapter = new StoreAdapter(ContextHelper.getContext(), list, R.layout.item_store_list, new OnAdapterClickListener<StoreBean>() {
            @Override
            public void onParentClick(StoreBean storeBean) {
                // While the adapter reports isSeleted, a tap is ignored. Otherwise only store_id
                // is passed to the offline shop page.
                if (storeAdapter.isSeleted()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("store_id", storeBean.store_id);
                StartActivityHelper.startOfflineShopActivity(getActivity(), bundle);
            }

            @Override
            public void onChildClick(View parent) {
                // Only clicks on the checkbox child affect the select-all state; other child views
                // return early.
                if (parent.getId() != R.id.checkbox) {
                    return;
                }
                // Starts true and turns false at the first unchecked bean, so an empty list also
                // reports true. Flags [false, true] give false.
                boolean ischeck = true;
                for (StoreBean moderComment : list) {
                    if (!moderComment.checked) {
                        ischeck = false;
                        break;
                    }
                }
                ((CollectionActivity) getActivity()).setChecked(ischeck);
            }
        });
        listview.setAdapter(storeAdapter);
        // Only sends the request; its result arrives later in httpRequestSuccess.
        initData();
    }

    /**
     * 全选
     */
    @Override
    public void isAllChecked(boolean isAllcheck) {

        if (isAllcheck) {
            for (StoreBean checkCollect : list) {
                checkCollect.checked = true;
            }
        } else {
            for (StoreBean checkCollect : list) {
                checkCollect.checked = false;
            }
        }
        storeAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或隐藏多选框
     */
    @Override
    public void setCheckBoxVisibility(int checkBoxVisibility) {
        storeAdapter.setCheckBoxVisibility(checkBoxVisibility);
        storeAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete() {
        // Walks the list backwards so that list.remove(i) never shifts entries not yet visited.
        // Each removed entry's store_id is appended with a trailing comma; ids 9 and 4 give
        // "9,4,".
        StringBuffer buffer = new StringBuffer();
        for (int i = list.size() - 1; i >= 0; i--) {
            StoreBean collect = list.get(i);
            if (collect.checked) {
                list.remove(i);
                buffer.append(collect.store_id);
                buffer.append(",");
            }
        }
        // An empty buffer means nothing was checked, so the user is asked to pick data and no
        // request is sent.
        if (buffer.length() <= 0) {
            ToastHelper.makeText(getContext(), "请选择需要删除的数据");
            return;
        }
        // Strips the trailing comma, so "9,4," becomes "9,4". The entries were already removed
        // locally, and the view refreshes on the cancel response.
        web.cancelShop(buffer.substring(0, buffer.length() - 1));
    }

    private void initData() {
        web.storeCollection();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Dispatches on the "url" value in the bundle. The collection response replaces the
            // contents, and the cancel response only refreshes. Exceptions, including a null url,
            // are printed and swallowed.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-my_collection")) {
                list.clear();
                // On an empty parse the list stays cleared, the empty-state view is shown, and the
                // method returns before notifyDataSetChanged. Otherwise the bundle is parsed a
                // second time to fill the list.
                if (UIUtils.isListEmpty(JsonDataParser.parserList(bundle, StoreBean.class))) {
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    return;
                }
                list.addAll(JsonDataParser.parserList(bundle, StoreBean.class));
                storeAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_shop")) {
                storeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
