/*
 * Shows the seller's goods that are currently on sale as a single-tab paged list, built on
 * BaseGoodsShowActivity, which asks initListData for each page and displays rows through the
 * adapter returned by getListAdapter. initView creates the adapter before calling super.initView,
 * so getListAdapter already returns it from that point on. Requests go out through the shared web
 * helper, and httpRequestSuccess routes each reply by its url. The on-sale list reply fills the
 * page. Replies to goods actions (shelving, new, hot and recommend flags and their cancels,
 * delete) each trigger a full refresh instead.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.BaseGoodsShowActivity;
import com.talterex.mall.online.adapter.GoodsSellingAdapter;
import com.talterex.mall.online.bean.GoodsSellingBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;

/**
 * 出售中的商品
 * 
 */
public class GoodsSellingActivity extends BaseGoodsShowActivity<GoodsSellingBean> {
    private GoodsSellingAdapter goodsSellingAdapter;
    /**
     * Only one entry, so the base class shows a single tab.
     */
    private String[] titles = { "出售中的商品" };

    @Override
    protected String[] getTitleTabArray() {
        return titles;
    }

    /**
     * Left empty because the single tab never needs to switch adapters or requests.
     */
    @Override
    protected void onTitleTabClickListener(int index) {

    }

    @Override
    protected BaseListAdapter getListAdapter() {
        return goodsSellingAdapter;
    }

    @Override
    protected void initListData(int page) {
        // The page number is handed straight to the request; the rows arrive later, through
        // httpRequestSuccess.
        initData(page);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "出售中的商品", false, true, BaseAF.TitleBarType.MainBackground);
    }

    /**
     * Empty because loading is driven by page through initListData, not by this no-argument hook.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The adapter shares the base class's list and is given the web helper; both click
        // callbacks are empty, so tapping a row or a child view does nothing here.
        goodsSellingAdapter = new GoodsSellingAdapter(ContextHelper.getContext(), list, R.layout.item_goods_selling, web, new OnAdapterClickListener<GoodsSellingBean>() {

            @Override
            public void onParentClick(GoodsSellingBean bean) {

            }

            @Override
            public void onChildClick(View v) {

            }
        });
        super.initView();
        // The title button is set up only after super.initView has run the base view setup.
        title_button.setText("发布新品");
        title_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startGoodsPublishActivity(ContextHelper.getContext());
            }
        });
    }

    private void initData(int page) {
        web.goodsSelect(page);
    }

    @Override
    public void httpRequestSuccess(Bundle uiData) {
        // The base class handles the reply first; the url checks below only add this screen's
        // reactions.
        super.httpRequestSuccess(uiData);
        try {
            if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-sale_goods")) {
                // The JSON in the bundle is parsed into GoodsSellingBean rows and passed to
                // pageListView, which shows the page it asked for.
                pageListView.setData(JsonDataParser.parserList(uiData, GoodsSellingBean.class));
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-upper_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-lower_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-new_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-cancel_new_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-hot_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-cancel_hot_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-rec_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-cancel_rec_goods")) {
                loadData();
            } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-del_goods")) {
                loadData();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the list keeps its previous contents.
            // This includes the NullPointerException that Bundle.getString's null return causes
            // when there is no url entry.
            e.printStackTrace();
        }
    }

    private void loadData() {
        // Each action reply reloads through pageListView, so the list reflects the changed goods.
        pageListView.onRefresh();
    }
}
