/*
 * Two-tab list of evaluated orders, with one OnlineOrderFragmentEvaluate per title, each given its
 * index and the title array. onCreate sets up the search box and button after setContentView. The
 * button runs loadDataByKey, which checks the text and posts an OnlineOrderEvent with the keyword
 * and the current tab index. Switching tabs clears the search box, stores the position in
 * indexItem, shows that fragment and posts an event with an empty keyword.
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
import com.talterex.mall.online.fragment.OnlineOrderFragmentEvaluate;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

public class OnlineEvaluateOrderListActivity extends BaseActivity {

    private FragmentHelper fragmentHelper;
    private HorizontalMenuView title_content;
    private String[] titles = new String[]{"待回复", "已回复"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_online_evaluate_order_list);
        // Needs setContentView to have run first so the search box exists.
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
                "评价订单列表",
                false,
                true,
                BaseAF.TitleBarType.MainBackground
        );
    }

    /**
     * Holds the fragments made in initView, which FragmentHelper then shows by tab position.
     */
    List<Fragment> list = new ArrayList();

    @Override
    public void initView() {
        for (int i = 0; i < titles.length; i++) {
            OnlineOrderFragmentEvaluate fragment = new OnlineOrderFragmentEvaluate();

            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putStringArray("titles", titles);
            fragment.setArguments(bundle);

            list.add(fragment);
        }

        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), list, R.id.body_content);
        fragmentHelper.showFragment(0);


        title_content = (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        title_content.setShowTitleNum(4);
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int position) {
                indexItem = position;
                // Clearing the box keeps an old keyword from seeming to apply to the new tab,
                // which gets an event with an empty keyword.
                search_text.setText("");
                fragmentHelper.showFragment(position);
                EventBusUtil.post(new OnlineOrderEvent(true, "", position));
            }
        });
    }

    @Override
    public void initData() {

    }

    EditText search_text;

    /**
     * Last tab picked from the menu, starting at 0.
     */
    int indexItem = 0;

    /**
     * An empty box shows a toast, and a null currentTabIndex returns silently. Only then is the
     * keyboard hidden and the keyword event posted with the current tab.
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
        // peekDecorView may return null, in which case the keyboard is not hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        EventBusUtil.post(new OnlineOrderEvent(true, search_text.getText().toString(), fragmentHelper.currentTabIndex));
    }
}
