/*
 * Shows the user's orders as six tab pages, one OrderFragment per title, each told its position
 * through an "index" argument. initArgument reads the starting tab from the launching Intent.
 * initView builds the fragments and gives them to a FragmentHelper that swaps them inside
 * body_content. It also ties the HorizontalMenuView's clicks to that helper, so a menu position
 * and a fragment index are the same number. Results from started activities go to the fragments.
 */
package com.talterex.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talterex.R;
import com.talterex.activity.order.fragment.OrderFragment;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    /**
     * A title's position in this array is both its fragment's "index" argument and its menu
     * position, so adding a title adds a page.
     */
    private static final String[] titles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "已评价"};
    private int type = 0;//默认进来显示第几个订单
    private FragmentHelper fragmentHelper;
    private List<Fragment> list = new ArrayList<>();
    private HorizontalMenuView title_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void initArgument() {
        // A missing extra falls back to 0, the first tab; any other value is passed as is to
        // showFragment and setShowTitle in initView, so it must already be set before initView
        // runs.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "我的订单", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        for (int i = 0; i < titles.length; i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            list.add(fragment);
        }


        // The list must be complete before this point, since the helper is built from it and then
        // asked to show the page at type.
        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), list, R.id.body_content);
        fragmentHelper.showFragment(type);

        title_content = (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        title_content.setShowTitleNum(4);
        title_content.setShowTitle(type);

        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int position) {
                fragmentHelper.showFragment(position);
            }
        });
    }



    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded, and to each fragment in the list rather than only
        // the one on screen.
        if (resultCode == RESULT_OK) {
            for (Fragment fragment : list) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
