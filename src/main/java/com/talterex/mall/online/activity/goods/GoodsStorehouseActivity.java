/*
 * Shows two tabs of seller goods: goods held in the warehouse and goods flagged as violations.
 * currentIndex is the shared state. getListAdapter and initListData both branch on it, and a tab
 * click updates it, swaps the adapter on the list view, and refreshes. Both adapters are built
 * over the same base list, and both list replies are parsed as GoodsViolationBean. Replies to
 * shelving or deleting refresh the current tab.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.BaseGoodsShowActivity;
import com.talterex.mall.online.adapter.GoodsStorehouseAdapter;
import com.talterex.mall.online.adapter.GoodsViolationAdapter;
import com.talterex.mall.online.bean.GoodsViolationBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;

/**
 * 商品仓库
 * 
 */
public class GoodsStorehouseActivity extends BaseGoodsShowActivity<GoodsViolationBean> {
    private GoodsStorehouseAdapter goodsStorehouseAdapter;
    private GoodsViolationAdapter goodsViolationAdapter;
    private String[] titles = { "仓库中的商品", "违规的商品" };
    /**
     * Tab index: 0 is the warehouse tab and 1 is the violation tab. It starts at 0 to match the
     * first title.
     */
    private int currentIndex = 0;

    @Override
    protected String[] getTitleTabArray() {
        return titles;
    }

    @Override
    protected void onTitleTabClickListener(int index) {
        // The index must be set first so getListAdapter and the refresh's initListData both see
        // the new tab. For example, tapping index 1 installs the violation adapter, and the
        // refresh then calls goodsViolation(page).
        currentIndex = index;
        listview.setAdapter(getListAdapter());
        pageListView.onRefresh();
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        if (currentIndex == 0) {
            return goodsStorehouseAdapter;
        }
        // Any index other than 0 falls through to the violation adapter.
        return goodsViolationAdapter;
    }

    @Override
    protected void initListData(int page) {
        // An index outside 0 and 1 sends no request, so the refresh gets no data.
        switch (currentIndex) {
        case 0:
            web.goodsStoreHouse(page);
            break;
        case 1:
            web.goodsViolation(page);
            break;
        }

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "仓库中的商品", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Only the warehouse adapter is given the web helper. The violation adapter is built
        // without it.
        goodsStorehouseAdapter = new GoodsStorehouseAdapter(ContextHelper.getContext(), list, R.layout.item_goods_storehouse, web, new OnAdapterClickListener<GoodsViolationBean>() {

            @Override
            public void onParentClick(GoodsViolationBean bean) {

            }

            @Override
            public void onChildClick(View v) {

            }
        });
        goodsViolationAdapter = new GoodsViolationAdapter(ContextHelper.getContext(), list, R.layout.item_goods_violation, new OnAdapterClickListener<GoodsViolationBean>() {
            @Override
            public void onParentClick(GoodsViolationBean bean) {
            }

            @Override
            public void onChildClick(View v) {
            }
        });
        super.initView();
        // The tips area and the title button are hidden after the base setup, because this screen
        // uses neither.
        tips_layout.setVisibility(View.GONE);
        title_button.setVisibility(View.GONE);
    }

    @Override
    public void httpRequestSuccess(Bundle uiData) {
        super.httpRequestSuccess(uiData);
        try {
            if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-storage_goods")) {
                // The warehouse reply fills the page. Its rows are parsed as GoodsViolationBean,
                // the same type the violation tab uses.
                pageListView.setData(JsonDataParser.parserList(uiData, GoodsViolationBean.class));

            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-storage_against_goods")) {
                pageListView.setData(JsonDataParser.parserList(uiData, GoodsViolationBean.class));
                // The page helper keeps notifying the storehouse adapter it was built with.
                goodsViolationAdapter.notifyDataSetChanged();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-upper_goods")) {
                // After a shelving or delete reply, the current tab reloads through pageListView.
                pageListView.onRefresh();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-del_goods")) {
                pageListView.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
