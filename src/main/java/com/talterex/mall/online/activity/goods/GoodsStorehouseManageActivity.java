/*
 * Lists the seller's goods with their stock as a single-tab paged list. Each page is requested
 * through web.allGoods with a search key. The title button opens the stock-setting screen.
 * httpRequestSuccess fills the page only from the reply tagged with the storage-goods command,
 * parsing the reply's JSON string into GoodsStorehouseManageBean rows.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.BaseGoodsShowActivity;
import com.talterex.mall.online.adapter.GoodsStorehouseManageAdapter;
import com.talterex.mall.online.bean.GoodsStorehouseManageBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

/**
 * 库存管理
 * 
 * 
 */
public class GoodsStorehouseManageActivity extends BaseGoodsShowActivity<GoodsStorehouseManageBean> {
    private GoodsStorehouseManageAdapter goodsStorehouseManageAdapter;
    private String[] titles = { "库存管理" };
    /**
     * The search key passed with each page request. Nothing in this class changes it, so every
     * page is requested with an empty key.
     */
    String key = "";

    @Override
    protected String[] getTitleTabArray() {
        return titles;
    }

    @Override
    protected void onTitleTabClickListener(int index) {

    }

    @Override
    protected BaseListAdapter getListAdapter() {
        return goodsStorehouseManageAdapter;
    }

    @Override
    protected void initListData(int page) {
        // The page is forwarded unchanged to loadData.
        loadData(page);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "库存管理", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Unlike the other goods list screens, this adapter is not given the web helper, and both
        // click callbacks are empty.
        goodsStorehouseManageAdapter = new GoodsStorehouseManageAdapter(ContextHelper.getContext(), list, R.layout.item_goods_storehouse_manage,
                new OnAdapterClickListener<GoodsStorehouseManageBean>() {
                    @Override
                    public void onParentClick(GoodsStorehouseManageBean bean) {
                    }

                    @Override
                    public void onChildClick(View v) {

                    }
                });
        super.initView();
        tips_layout.setVisibility(View.GONE);
        // The title button is relabelled and wired after super.initView, once the base view setup
        // has run.
        title_button.setText("操作");
        title_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StartActivityHelper.startGoodsStorehouseSettingActivity(ContextHelper.getContext());
            }
        });
    }

    public void loadData(int page) {
        web.allGoods(page, key);
    }

    @Override
    public void httpRequestSuccess(Bundle uiData) {
        super.httpRequestSuccess(uiData);
        try {
            if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-storage_goods")) {
                // The local list shadows the base class's list field; the parsed rows reach the
                // screen only through pageListView.setData.
                List<GoodsStorehouseManageBean> list = JsonDataParser.parserList(uiData.getString("json"), GoodsStorehouseManageBean.class);
                pageListView.setData(list);
            }
        } catch (Exception e) {
            // A parse failure or missing url is printed and swallowed, leaving the list unchanged.
            e.printStackTrace();
        }
    }

}
