/*
 * Shows shop search results, or a category filter, in two tabs inside content_layout: nearby shops
 * at index 0 and brand shops at index 1. The search text and cate_id come from the launching
 * intent. initData builds both fragments, passing text to both but cate_id only to the nearby one,
 * and adds tab 0. The tab labels then call setShowFragment, which hides the current fragment and
 * shows the chosen one, adding it on first use. The order of the fragments list sets the tab
 * indexes.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.fragment.lifechild.BrandShopsFragment;
import com.talterex.fragment.lifechild.NearbyShopsFragment;

import java.util.LinkedList;
import java.util.List;

public class ShopSeacherResultActivity extends BaseActivity {
    String text;
    String cate_id;
    TextView fujinShop, pinpaiShop;

    private List<Fragment> fragments = new LinkedList<>();

    int currentTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set if the base class's
        // onCreate runs initTitleBar or initData.
        text = getIntent().getStringExtra("text");
        cate_id = getIntent().getStringExtra("cate_id");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_seacher_result);
    }

    @Override
    public void initTitleBar() {
        // A null or empty cate_id means a text search, so the title reads as search results;
        // otherwise it reads as a category filter.
        if (TextUtils.isEmpty(cate_id)) {
            showCommonTitle(true, "商家搜索結果", true, true, BaseAF.TitleBarType.MainBackground);
        } else {
            showCommonTitle(true, "分类筛选", true, true, BaseAF.TitleBarType.MainBackground);
        }
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        initTab();
    }

    @Override
    public void initData() {
        NearbyShopsFragment nearbyShopsFragment = new NearbyShopsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("text", text);
        // Only the nearby tab gets cate_id; the brand tab filters by text alone.
        bundle1.putString("cate_id", cate_id);
        nearbyShopsFragment.setArguments(bundle1);
        fragments.add(nearbyShopsFragment);
        BrandShopsFragment brandShopsFragment = new BrandShopsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("text", text);
        brandShopsFragment.setArguments(bundle2);
        fragments.add(brandShopsFragment);
        //设置默认fragmrnt
        setDefaultFragmentFirst(0);
    }

    public void initTab() {
        fujinShop = (TextView) findViewById(R.id.fujin_shop);
        pinpaiShop = (TextView) findViewById(R.id.pinpai_shop);
        fujinShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fujinShop.setSelected(true);
                pinpaiShop.setSelected(false);
                // The selected state only styles the labels, while the index picks the fragment
                // from the fragments list.
                setShowFragment(0);
            }
        });
        pinpaiShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fujinShop.setSelected(false);
                pinpaiShop.setSelected(true);
                setShowFragment(1);
            }
        });
    }

    //添加或者显示碎片
    protected void setShowFragment(int index) {
        // Choosing the current tab again changes nothing. The first switch from 0 to 1, for
        // example, hides the nearby fragment, adds the brand fragment with tag "1" and shows it;
        // later switches only hide and show.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments.get(currentTabIndex));
            if (!fragments.get(index).isAdded()) {
                trx.add(getContentLayoutId(), fragments.get(index), "" + index);
            }
            trx.show(fragments.get(index)).commit();
        }
        currentTabIndex = index;
    }

    private void setDefaultFragmentFirst(int i) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // FragmentHelper.removeRestored gets this same transaction and container id, so whatever
        // it queues is committed together with adding tab 0.
        FragmentHelper.removeRestored(getSupportFragmentManager(), trx, getContentLayoutId());
        trx.add(getContentLayoutId(), fragments.get(i), String.valueOf(i));
        trx.commit();
        // Setting the index here makes the first tab switch hide this fragment.
        currentTabIndex = i;
    }

    private int getContentLayoutId() {
        return R.id.content_layout;
    }
}
