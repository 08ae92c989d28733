/*
 * Lists mall orders in seven tabs, one OnlineOrderFragmentList per status title, hosted in
 * body_content through FragmentHelper. Switching tabs in the horizontal menu and searching by
 * order number both post an OnlineOrderEvent over EventBusUtil. The event carries a search key and
 * the tab index, so listeners can reload that tab's list.
 */
package com.talterex.mall.online.activity.order;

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
import com.talterex.mall.online.fragment.OnlineOrderFragmentList;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderListActivity extends BaseActivity {

    private HorizontalMenuView title_content;
    private FragmentHelper fragmentHelper;

    /**
     * The array position is the tab index, and each fragment also gets it as "index" and "type",
     * e.g. "售后" is 4.
     */
    private static final String[] titles = {"未付款", "待发货", "待收货","待评价", "售后", "已完成", "取消订单"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_list);

        search_text = (EditText) findViewById(R.id.search_text);
        search_text.setHint("请输入订单号");

        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDataByKey();
            }
        });
    }

    /**
     * Bound in onCreate, while fragmentHelper is only created in initView; loadDataByKey needs
     * both.
     */
    EditText search_text;

    public void loadDataByKey() {
        // An empty search box shows a toast and posts nothing.
        if (TextHelper.isEmpty(search_text)) {
            ToastHelper.makeText(this, "请输入订单编号");
            return;
        }
        // With no current tab recorded there is no index to send, so the search is dropped.
        if (fragmentHelper.currentTabIndex == null) {
            return;
        }

        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView can return null before the window has a decor view, so the keyboard is
        // hidden only when one exists.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // The event carries the typed order number and the tab that is showing, so only that tab's
        // list is filtered.
        EventBusUtil.post(new OnlineOrderEvent(true, search_text.getText().toString(), fragmentHelper.currentTabIndex));
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "订单列表", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        //添加Fragment列表
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            OnlineOrderFragmentList fragmentList1 = new OnlineOrderFragmentList();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putStringArray("titles", titles);
            bundle.putInt("type", i);

            fragmentList1.setArguments(bundle);

            fragmentList.add(fragmentList1);
        }

        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), fragmentList, R.id.body_content);

        fragmentHelper.showFragment(0);


        //初始化menu
        title_content = (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        // Only four of the seven titles are visible at once.
        title_content.setShowTitleNum(4);//显示子标题数量
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int index) {
                // The box is cleared and the event has an empty key, so the newly shown tab loads
                // without the previous search filter.
                search_text.setText("");
                fragmentHelper.showFragment(index);


                EventBusUtil.post(new OnlineOrderEvent(true, "", index));
            }
        });


    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initData() {

    }
}
