/*
 * Shows a list of brand shops. View setup binds an empty list to an adapter, then loadShops
 * requests the shop list, passing an optional search text from the fragment arguments. The reply
 * comes back through httpRequestSuccess, which matches it by url, refills the list in place and
 * notifies the adapter. A non-empty result also posts a LifeRefreshEvent on the event bus. The
 * scroll hooks from BaseShopsFragmentImpl do nothing here.
 */
package com.talterex.fragment.lifechild;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.event.EventBusUtil;
import com.talterex.event.LifeRefreshEvent;
import com.talterex.fragment.Bean.BrandShopsBean;
import com.talterex.fragment.adapter.BrandShopsAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌门店Fragment
 */

public class BrandShopsFragment extends BaseFragment implements BaseShopsFragmentImpl {

    private ListView listview;

    /**
     * Handed to the adapter once and then cleared and refilled in place, never replaced, so the
     * adapter always renders the current data.
     */
    private List<BrandShopsBean> list = new ArrayList<>();

    private BrandShopsAdapter brandShopsAdapter;

    private LinearLayout ll_root_null_bg;

    TextView tv_hint_wenan;

    @Override
    protected int getLayout() {
        return R.layout.layout_content_listview;
    }

    @Override
    protected void initChildView(View view, Bundle savedInstanceState) {
        listview = (ListView) view.findViewById(R.id.listview);
        ll_root_null_bg = (LinearLayout) view.findViewById(R.id.ll_root_null_bg);
        tv_hint_wenan = (TextView) view.findViewById(R.id.tv_hint_wenan);
        tv_hint_wenan.setTextColor(Color.parseColor("#ffffff"));
        brandShopsAdapter = new BrandShopsAdapter(ContextHelper.getContext(), list, R.layout.item_brand_shops, new OnAdapterClickListener<BrandShopsBean>() {
            @Override
            public void onParentClick(BrandShopsBean bean) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listview.setAdapter(brandShopsAdapter);

        // Runs after the adapter is attached, so the reply handled by httpRequestSuccess finds
        // brandShopsAdapter ready.
        loadShops();
    }

    public void loadShops() {
        String text = null;
        // With no arguments the search text stays null and is passed on as null, with the fixed
        // arguments 1 and 100.
        if (getArguments() != null) {
            text = getArguments().getString("text");
        }
        web.onlineShopList(1, 100, text);
    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void scrollBottom() {

    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        // Replies for other urls are ignored. If the url key is missing, getString returns null
        // and equals throws; the catch below only logs that.
        try {
            //品牌门店
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-online_shop")) {
                // Cleared before parsing, so an empty reply also empties the shown list.
                list.clear();
                List<BrandShopsBean> brandShopsBeancacheList = JsonDataParser.parserList(data, BrandShopsBean.class);
                // On an empty result the empty view is shown, the adapter is notified and the
                // method returns before posting LifeRefreshEvent.
                if (UIUtils.isListEmpty(brandShopsBeancacheList)) {
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    brandShopsAdapter.notifyDataSetChanged();
                    return;
                } else {
                    list.addAll(JsonDataParser.parserList(data, BrandShopsBean.class));
                    brandShopsAdapter.notifyDataSetChanged();
                    EventBusUtil.post(new LifeRefreshEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpRequestStart(Bundle data) {

    }
}
