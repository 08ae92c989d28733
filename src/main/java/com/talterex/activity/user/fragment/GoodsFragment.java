/*
 * Shows the user's collected goods in a list, with a multi-select mode that the hosting
 * CollectionActivity drives through CollectionFragmentImpl, and deletes the checked entries.
 * initChildView builds the adapter over the shared list field and asks web for the goods list.
 * httpRequestSuccess fills that list when the matching response arrives. Check state lives on each
 * GoodsBean's checked flag, which isAllChecked, the checkbox click handler and delete all read or
 * write.
 */
package com.talterex.activity.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.activity.user.fragment.adapter.GoodsAdapter;
import com.talterex.activity.user.fragment.bean.GoodsBean;
import com.talterex.base.BaseFragment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment implements CollectionFragmentImpl {
    /**
     * Backing list shared with goodsAdapter by reference, so it is changed in place and never
     * reassigned. The adapter only shows a change after notifyDataSetChanged.
     */
    private List<GoodsBean> list = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    /**
     * Empty-state layout, made visible when the goods-list response parses to an empty list.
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

        goodsAdapter = new GoodsAdapter(ContextHelper.getContext(), list, R.layout.item_goods_list, new OnAdapterClickListener<GoodsBean>() {
            @Override
            public void onParentClick(GoodsBean goods) {
                // While the adapter reports isSeleted, a tap is ignored so that selecting does not
                // open the detail page. Otherwise both goods_id and store_id are passed on.
                if (goodsAdapter.isSeleted()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goods.goods_id);
                bundle.putString("store_id", goods.store_id);
                StartActivityHelper.startGoodsDetailActivity(getActivity(), bundle);
            }

            @Override
            public void onChildClick(View parent) {
                // Only clicks on the checkbox child affect the select-all state; other child views
                // return early.
                if (parent.getId() != R.id.checkbox) {
                    return;
                }
                // Starts true and turns false at the first unchecked bean, so an empty list also
                // reports true. Flags [true, true] give true, and [true, false] give false.
                boolean ischeck = true;
                for (GoodsBean moderComment : list) {
                    if (!moderComment.checked) {
                        ischeck = false;
                        break;
                    }
                }
                ((CollectionActivity) getActivity()).setChecked(ischeck);
            }
        });
        listview.setAdapter(goodsAdapter);
        // Only sends the request; its result arrives later in httpRequestSuccess.
        initData();
    }

    /**
     * 全选
     */
    @Override
    public void isAllChecked(boolean isAllcheck) {

        if (isAllcheck) {
            for (GoodsBean checkCollect : list) {
                checkCollect.checked = true;
            }
        } else {
            for (GoodsBean checkCollect : list) {
                checkCollect.checked = false;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或隐藏多选框
     */
    @Override
    public void setCheckBoxVisibility(int checkBoxVisibility) {
        goodsAdapter.setCheckBoxVisibility(checkBoxVisibility);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete() {
        // Walks the list backwards so that list.remove(i) never shifts entries not yet visited.
        // Each removed entry's goods_id, not its store_id, is appended with a trailing comma; ids
        // 12 and 5 give "12,5,".
        StringBuffer buffer = new StringBuffer();
        for (int i = list.size() - 1; i >= 0; i--) {
            GoodsBean collect = list.get(i);
            if (collect.checked) {
                list.remove(i);
                buffer.append(collect.goods_id);
                buffer.append(",");
            }
        }
        // An empty buffer means nothing was checked, so the user is asked to pick data and no
        // request is sent.
        if (buffer.length() <= 0) {
            ToastHelper.makeText(getContext(), "请选择需要删除的数据");
            return;
        }
        // Strips the trailing comma, so "12,5," is sent as "12,5". The entries were already
        // removed locally, and the view refreshes on the cancel response.
        web.cancelGoods(buffer.substring(0, buffer.length() - 1));
    }

    private void initData() {
        web.focusGoodsList();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Dispatches on the "url" value in the bundle. The collection response replaces the
            // contents, and the cancel response only refreshes. Exceptions, including a null url
            // from getString, are printed and swallowed.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-my_collection_goods")) {
                list.clear();
                // On an empty parse the list stays cleared, the empty-state view is shown, and the
                // method returns before notifyDataSetChanged. Otherwise the bundle is parsed a
                // second time to fill the list.
                if (UIUtils.isListEmpty(JsonDataParser.parserList(bundle, GoodsBean.class))) {
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    return;
                }
                list.addAll(JsonDataParser.parserList(bundle, GoodsBean.class));
                goodsAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_collect")) {
                goodsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
