/*
 * Shows two shop lists, nearby and brand, in one content area and switches between them with two
 * tab labels. onCreate reads the category id from the launching intent. initFragment then either
 * reuses fragments already registered under the tags "nearby" and "brand" or creates both with
 * that id as their argument. Both fragments are added once and afterwards toggled by hide and
 * show, so each keeps its state while hidden, and selectBottom keeps the fragments array, the
 * mTabs selection and currentTabIndex in step.
 */
package com.talterex.activity.life;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.fragment.lifechild.BrandShopsFragment;
import com.talterex.fragment.lifechild.NearbyShopsFragment;

public class SelectKeywordActivity extends BaseActivity {


    TextView fujin_shop;
    TextView pinpai_shop;
    NearbyShopsFragment NearbyShopFragment;
    BrandShopsFragment BrandShopFragment;
    /**
     * Indexed by tab: 0 is the nearby list and 1 the brand list, the same indices used by mTabs
     * and currentTabIndex.
     */
    private Fragment[] fragments;
    /**
     * Starts at 0, matching the nearby fragment that initFragment shows first.
     */
    private int currentTabIndex;
    RelativeLayout content_layout;
    private TextView mTabs[];
    private String cateId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_result);

        // May be null when the intent carries no "cateId"; it is passed on unchanged under the key
        // "cate_id".
        cateId=getIntent().getStringExtra("cateId");
        fujin_shop = (TextView) findViewById(R.id.fujin_shop);
        pinpai_shop = (TextView) findViewById(R.id.pinpai_shop);
        content_layout = (RelativeLayout) findViewById(R.id.content_layout);
        // Must run before the listeners are set, so that fragments and mTabs exist when a tab is
        // clicked.
        initFragment();
        fujin_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottom(0);
            }
        });
        pinpai_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottom(1);
            }
        });
    }

    private void initFragment() {

        Bundle bundle=new Bundle();
        bundle.putString("cate_id",cateId);
        // After a recreation the fragment manager restores fragments by tag, and looking them up
        // avoids adding a second copy on top of them.
        Fragment restoredNearby = getSupportFragmentManager().findFragmentByTag("nearby");
        Fragment restoredBrand = getSupportFragmentManager().findFragmentByTag("brand");
        // Old fragments are reused only when both tags are found with the expected types;
        // otherwise two fresh ones are made.
        boolean restored = restoredNearby instanceof NearbyShopsFragment
                && restoredBrand instanceof BrandShopsFragment;
        if (restored) {
            NearbyShopFragment = (NearbyShopsFragment) restoredNearby;
            BrandShopFragment = (BrandShopsFragment) restoredBrand;
        } else {
            NearbyShopFragment = new NearbyShopsFragment();
            NearbyShopFragment.setArguments(bundle);
            BrandShopFragment = new BrandShopsFragment();
            BrandShopFragment.setArguments(bundle);
        }
        fragments = new Fragment[]{NearbyShopFragment, BrandShopFragment};
        mTabs = new TextView[2];
        mTabs[0] = (TextView) findViewById(R.id.fujin_shop);
        mTabs[1] = (TextView) findViewById(R.id.pinpai_shop);
        // 把第一个tab设为选中状态
        mTabs[0].setSelected(true);
        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        // Restored fragments are already attached, so adding them again is skipped and only hide
        // and show are applied.
        if (!restored) {
            initTrx.add(R.id.content_layout, NearbyShopFragment, "nearby")
                    .add(R.id.content_layout, BrandShopFragment, "brand");
        }
        initTrx.hide(BrandShopFragment).show(NearbyShopFragment).commit();
    }

    private void selectBottom(int index) {
        // Clicking the tab already shown skips the transaction but still refreshes the selected
        // states below.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Both fragments are added in initFragment, so this add only matters if one of them is
            // not attached at this point.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.content_layout, fragments[index]);
            }
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // though the switch can then be lost if the activity is restored.
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "筛选", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {

    }
}
