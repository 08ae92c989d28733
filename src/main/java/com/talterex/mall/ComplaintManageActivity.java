/*
 * Hosts two complaint lists under a two-tab menu, pending and handled. userType picks the fragment
 * class, ComplaintOrderFragment for 1 and ComplaintShopFragment for 2. Both tabs use that same
 * class and differ only by the "type" argument, 1 or 2. FragmentHelper shows fragment 0 first, and
 * a tap on the menu shows the fragment at the tapped position.
 */
package com.talterex.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.mall.fragment.ComplaintOrderFragment;
import com.talterex.mall.fragment.ComplaintShopFragment;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉处理
 */
public class ComplaintManageActivity extends BaseActivity {

    private int userType;
    private HorizontalMenuView title_content;
    private FragmentHelper fragmentHelper;
    private static final String[] titles = { "待处理", "已处理" };
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_complaint_manage);
    }

    @Override
    public void initArgument() {
        userType = getIntent().getIntExtra("userType", 1);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "投诉管理", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        // With a userType other than 1 or 2 nothing is added, and list.get(0) below throws
        // IndexOutOfBoundsException.
        switch (userType) {
            case 1:
                list.add(new ComplaintOrderFragment());
                list.add(new ComplaintOrderFragment());
                break;
            case 2:
                list.add(new ComplaintShopFragment());
                list.add(new ComplaintShopFragment());

                break;
        }
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        // Arguments are attached before the fragments reach FragmentHelper, since setArguments
        // must run before a fragment is added.
        list.get(0).setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        list.get(1).setArguments(bundle2);

        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), list, R.id.content_layout);
        fragmentHelper.showFragment(0);

        title_content = (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        // Tab position maps straight to the list index, so the titles' order must match the type 1
        // and type 2 arguments.
        title_content.setShowTitleNum(2);
        title_content.setShowTitle(0);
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

}
