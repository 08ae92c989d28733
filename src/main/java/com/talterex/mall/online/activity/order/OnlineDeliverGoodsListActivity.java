/*
 * Single-tab list of orders waiting to be shipped, hosting one OnlineOrderFragmentList whose
 * arguments hold index 0, the title array and type 1. onCreate wires the search box and button
 * right after setContentView. The button calls loadDataByKey, which checks the input and posts an
 * OnlineOrderEvent with the keyword and FragmentHelper's current tab index. Tab clicks only switch
 * the shown fragment and post no event.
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
import com.talterex.mall.online.fragment.OnlineOrderFragmentList;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

public class OnlineDeliverGoodsListActivity extends BaseActivity {

    private FragmentHelper fragmentHelper;
    private HorizontalMenuView title_content;
    /**
     * One title, so exactly one fragment and one tab are built.
     */
    private String[] titles = new String[]{"待发货"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_online_deliver_goods_list);
        // Must come after setContentView, or findViewById would not find the search box yet.
        search_text = (EditText) findViewById(R.id.search_text);
        search_text.setHint("请输入订单号");
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDataByKey();
            }
        });
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initTitleBar() {
        this.showCommonTitle(
                true,
                "发货列表",
                false,
                true,
                BaseAF.TitleBarType.MainBackground
        );
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            OnlineOrderFragmentList fragment = new OnlineOrderFragmentList();

            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putStringArray("titles", titles);
            // Every fragment this screen creates gets type 1 in its arguments, along with its
            // index and the titles.
            bundle.putInt("type", 1);
            fragment.setArguments(bundle);

            list.add(fragment);
        }
        // The helper gets the fragment list and the body_content container; showFragment(0) shows
        // the only tab at once.
        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), list, R.id.body_content);
        fragmentHelper.showFragment(0);

        title_content = (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        title_content.setShowTitleNum(4);
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int position) {
                // Only the fragment switches; unlike the after-sale and evaluate screens, no
                // OnlineOrderEvent is posted here.
                fragmentHelper.showFragment(position);

            }
        });
    }

    @Override
    public void initData() {
    }

    EditText search_text;

    /**
     * An empty box shows a toast, and a null currentTabIndex returns silently. Otherwise the
     * keyboard is hidden and the raw box text is posted with the current tab.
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
        // peekDecorView may return null before the window has a decor; the keyboard hide is
        // skipped then.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        EventBusUtil.post(new OnlineOrderEvent(true, search_text.getText().toString(), fragmentHelper.currentTabIndex));
    }
}
