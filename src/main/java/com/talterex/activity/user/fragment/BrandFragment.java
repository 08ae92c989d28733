/*
 * Shows the user's collected brands in a list, with a multi-select mode that the hosting
 * CollectionActivity drives through CollectionFragmentImpl, and deletes the checked entries.
 * initChildView builds the adapter over the shared list field and asks web for the brand list.
 * httpRequestSuccess fills that list when the matching response arrives. Check state lives on each
 * BrandBean's checked flag, which isAllChecked, the checkbox click handler and delete all read or
 * write.
 */
package com.talterex.activity.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.activity.user.fragment.adapter.BrandAdapter;
import com.talterex.activity.user.fragment.bean.BrandBean;
import com.talterex.base.BaseFragment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment implements CollectionFragmentImpl {
    /**
     * Backing list shared with brandAdapter by reference, so it is changed in place (clear,
     * addAll, remove) and never reassigned. The adapter only shows a change after
     * notifyDataSetChanged.
     */
    private List<BrandBean> list = new ArrayList<>();
    private BrandAdapter brandAdapter;
    /**
     * Empty-state layout, made visible when the brand-list response parses to an empty list.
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

        brandAdapter = new BrandAdapter(ContextHelper.getContext(), list, R.layout.item_brand_list, new OnAdapterClickListener<BrandBean>() {
            @Override
            public void onParentClick(BrandBean goods) {
                // While the adapter reports isSeleted, a row tap is ignored, so selection mode
                // does not open the shop page.
                if (brandAdapter.isSeleted()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("store_id", goods.store_id);
                bundle.putString("title", goods.brand_name);
                StartActivityHelper.startOnlineShopActivity(getActivity(), bundle);
            }

            @Override
            public void onChildClick(View parent) {
                // Only clicks on the checkbox child affect the select-all state; other child views
                // return early.
                if (parent.getId() != R.id.checkbox) {
                    return;
                }
                // Starts true and turns false at the first unchecked bean, so an empty list also
                // reports true. For example, flags [true, false, true] give false.
                boolean ischeck = true;
                for (BrandBean moderComment : list) {
                    if (!moderComment.checked) {
                        ischeck = false;
                        break;
                    }
                }
                ((CollectionActivity) getActivity()).setChecked(ischeck);
            }
        });
        listview.setAdapter(brandAdapter);
        // Only sends the request; its result arrives later in httpRequestSuccess.
        initData();
    }

    /**
     * 全选
     */
    @Override
    public void isAllChecked(boolean isAllcheck) {

        if (isAllcheck) {
            for (BrandBean checkCollect : list) {
                checkCollect.checked = true;
            }
        } else {
            for (BrandBean checkCollect : list) {
                checkCollect.checked = false;
            }
        }
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或隐藏多选框
     */
    @Override
    public void setCheckBoxVisibility(int checkBoxVisibility) {
        brandAdapter.setCheckBoxVisibility(checkBoxVisibility);
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete() {
        // Walks the list from the end so that list.remove(i) never shifts entries not yet visited.
        // Each removed entry's store_id is appended with a comma after it; checked ids 7 at index
        // 1 and 3 at index 0 give "7,3,".
        StringBuffer buffer = new StringBuffer();
        for (int i = list.size() - 1; i >= 0; i--) {
            BrandBean collect = list.get(i);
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
        // Drops the trailing comma, so "7,3," is sent as "7,3". The entries were already removed
        // from the list above, and the adapter refreshes when the cancel response comes back.
        web.cancelBrand(buffer.substring(0, buffer.length() - 1));
    }

    private void initData() {
        web.focusBrandList();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Dispatches on the "url" value in the bundle. The list response replaces the
            // contents, and the cancel response only refreshes the view. Any exception, including
            // the one from calling equals when getString returns null for a missing key, is
            // printed and swallowed.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-my_brand")) {
                list.clear();
                // parserList runs twice, once to test for emptiness and once to fill the list. On
                // an empty result the list stays cleared, the empty-state view is shown, and the
                // method returns before notifyDataSetChanged.
                if (UIUtils.isListEmpty(JsonDataParser.parserList(bundle, BrandBean.class))) {
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    return;
                }
                list.addAll(JsonDataParser.parserList(bundle, BrandBean.class));
                brandAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_brand")) {
                brandAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
