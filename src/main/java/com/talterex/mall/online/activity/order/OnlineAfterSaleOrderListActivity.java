/*
 * Hosts two after-sale order tabs, each an OnlineOrderFragmentAfterSale given its index and the
 * full title array. FragmentHelper swaps these fragments inside body_content, starting with tab 0,
 * and the HorizontalMenuView bar shows the titles. Picking a tab shows that fragment and posts an
 * OnlineOrderEvent with an empty keyword and the tab index. loadDataByKey posts the same kind of
 * event with the typed keyword and the helper's current tab.
 */
package com.talterex.mall.online.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.event.EventBusUtil;
import com.talterex.event.OnlineOrderEvent;
import com.talterex.mall.online.fragment.OnlineOrderFragmentAfterSale;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

public class OnlineAfterSaleOrderListActivity extends BaseActivity {

    private FragmentHelper fragmentHelper;
    private HorizontalMenuView title_content;
    /**
     * Array order fixes the tab index: position 0 is the first title and 1 the second. The same
     * index goes into each fragment's arguments and into the events.
     */
    private String[] titles = new String[]{"未处理", "已处理"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_online_after_sale_order_list);
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initTitleBar() {
        this.showCommonTitle(
                true,
                "售后订单",
                false,
                true,
                BaseAF.TitleBarType.MainBackground
        );
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList();
        // One fragment per title, so the fragment list and the tab bar always have the same count.
        for (int i = 0; i < titles.length; i++) {
            OnlineOrderFragmentAfterSale fragment = new OnlineOrderFragmentAfterSale();

            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putStringArray("titles", titles);
            fragment.setArguments(bundle);

            list.add(fragment);
        }
        // The helper gets the fragment list and the body_content container, and showFragment(0)
        // makes the first tab visible straight away.
        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), list, R.id.body_content);
        fragmentHelper.showFragment(0);

        title_content = (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        title_content.setShowTitleNum(4);
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int position) {
                fragmentHelper.showFragment(position);
                // The event carries an empty keyword and the clicked position, not a search.
                EventBusUtil.post(new OnlineOrderEvent(true, "", position));
            }
        });
    }

    @Override
    public void initData() {
    }

    EditText search_text;

    /**
     * Guards run in order. An empty search box shows a toast, and a null current tab returns
     * silently. Only after both pass is the keyboard hidden and the keyword event posted.
     */
    public void loadDataByKey() {
        if (TextHelper.isEmpty(search_text)) {
            ToastHelper.makeText(this, "请输入订单编号");
            return;
        }
        if (fragmentHelper.currentTabIndex == null) {
            return;
        }

        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null when the window has no decor yet; the keyboard hide is
        // skipped in that case.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        EventBusUtil.post(new OnlineOrderEvent(true, search_text.getText().toString(), fragmentHelper.currentTabIndex));
    }
}
