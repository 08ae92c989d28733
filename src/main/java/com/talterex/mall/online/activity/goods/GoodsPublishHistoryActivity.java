/*
 * Shows listing applications in three tabs (in review, approved, rejected) as a paged list
 * supplied by BaseGoodsShowActivity. Switching tab stores the index and refreshes the list. Page
 * requests reach initData(int), which picks one of three web calls by that index. Each of the
 * three list responses is parsed into GoodsPublishHistoryBean items and handed to pageListView.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.BaseGoodsShowActivity;
import com.talterex.mall.online.adapter.GoodsPublishHistoryAdapter;
import com.talterex.mall.online.bean.GoodsPublishHistoryBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;

import java.util.List;

/**
 * 商品上架申请记录
 */
public class GoodsPublishHistoryActivity extends BaseGoodsShowActivity<GoodsPublishHistoryBean>{

    /**
     * Tab labels indexed by currentIndex; the detail screen's switch compares against these same
     * three strings, so changing one here needs the same change there.
     */
    private String[] titles = new String[]{"审核中", "审核通过", "审核失败"};

    /**
     * Starts at 0, so the first load requests the in-review list.
     */
    private int currentIndex;

    private GoodsPublishHistoryAdapter goodsPublishHistoryAdapter;

    @Override
    protected String[] getTitleTabArray() {
        return titles;
    }

    @Override
    protected void onTitleTabClickListener(int index) {
        // The index is set before the refresh because the reload reads it to choose which request
        // to send.
        currentIndex = index;
        pageListView.onRefresh();
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        return goodsPublishHistoryAdapter;
    }

    @Override
    protected void initListData(int pageNum) {
        initData(pageNum);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "商品上架申请记录", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        // Created before super.initView() is called, so from then on getListAdapter returns this
        // adapter rather than null; both click callbacks do nothing.
        goodsPublishHistoryAdapter = new GoodsPublishHistoryAdapter(ContextHelper.getContext(), list, R.layout.item_goods_publish_history, new OnAdapterClickListener<GoodsPublishHistoryBean>() {
            @Override
            public void onParentClick(GoodsPublishHistoryBean obj) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        super.initView();
        title_button.setVisibility(View.GONE);
        tips_layout.setVisibility(View.GONE);
        search_layout.setVisibility(View.GONE);
    }

    private void initData(int page) {
        // Indexes 0, 1 and 2 select the in-review, approved and rejected requests, and the adapter
        // then receives the matching tab label.
        switch (currentIndex) {
            case 0:
                web.publishHistoryIng(page);
                break;
            case 1:
                web.publishHistoryLog(page);
                break;
            case 2:
                web.publishHistoryLogFial(page);
                break;
        }
        goodsPublishHistoryAdapter.setTitle(titles[currentIndex]);
    }

    @Override
    public void httpRequestSuccess(Bundle resultData) {
        super.httpRequestSuccess(resultData);
        try {
            // All three list responses share one handler because they parse into the same bean
            // type; whichever arrives fills the list.
            if (resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-wait_sale_log") || resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-not_sale_log")
                    || resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-sale_log")) {
                List<GoodsPublishHistoryBean> goodsPublishHistoryBeanList = JsonDataParser.parserList(resultData, GoodsPublishHistoryBean.class);
                pageListView.setData(goodsPublishHistoryBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

    }
}
