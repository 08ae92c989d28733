/*
 * Runs a keyword goods search within one store and shows the results in a grid. onCreate takes the
 * store "id" and search "text" from the intent or saved state, then calls
 * web.onlineShopGoodsByKeyword. httpRequestSuccess replaces the shared list's contents with the
 * parsed ShopsGoodsBean items and refreshes the adapter. Tapping an item opens goods detail with
 * that item's goods_id and this screen's store id.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.ShopsGoodsAdapter;
import com.talterex.mall.online.bean.ShopsGoodsBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.GridViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSeacherResultActivity extends BaseActivity {


    private GridViewFitScrollView gridview;
    String text;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_seacher_result);
        if (savedInstanceState == null) {
            id = getIntent().getExtras().getString("id");
            text = getIntent().getExtras().getString("text");
        } else {
            id = savedInstanceState.getString("id");
            text = savedInstanceState.getString("text");
        }

        // The search is sent on every creation, including after a restore; only the query is
        // saved, never the results.
        web.onlineShopGoodsByKeyword(id, 1, text);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing id and text lets a recreated activity repeat the same search.
        outState.putString("id", id);
        outState.putString("text", text);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "商品搜索結果", true, true, BaseAF.TitleBarType.MainBackground);
    }

    /**
     * The adapter is built on this same list instance, so it must be changed in place (clear, then
     * addAll) rather than reassigned for notifyDataSetChanged to show new items.
     */
    private List<ShopsGoodsBean> list = new ArrayList<>();

    @Override
    public void initView() {
        gridview = (GridViewFitScrollView) findViewById(R.id.gridview);
        shopsGoodsAdapter = new ShopsGoodsAdapter(ContextHelper.getContext(), list, R.layout.item_shops_goods, new OnAdapterClickListener<ShopsGoodsBean>() {
            @Override
            public void onParentClick(ShopsGoodsBean bean) {
                Bundle b = new Bundle();
                b.putString("goods_id", bean.goods_id);
                b.putString("store_id", id);
                // The store id is the one the search ran in, not a value taken from the tapped
                // item.
                StartActivityHelper.startGoodsDetailActivity(ContextHelper.getContext(), b);
            }

            @Override
            public void onChildClick(View v) {

            }
        });
        gridview.setAdapter(shopsGoodsAdapter);

    }


    @Override
    public void initData() {


    }

    ShopsGoodsAdapter shopsGoodsAdapter;

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            // Only the search response URL is handled. Any exception while parsing or adding is
            // caught below and only printed; by then the list has already been cleared.
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-online_shop_goods_search")) {
                list.clear();
                list.addAll(JsonDataParser.parserList(data, ShopsGoodsBean.class));
                shopsGoodsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
