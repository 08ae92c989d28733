/*
 * Shows the user's messages in tabs: a TabLayout bound to a ViewPager whose pages come from
 * MessagePageAdapter. initData and httpRequestSuccess add nothing of their own, and the list
 * fields are not filled here.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.adapter.MessageAdapter;
import com.talterex.adapter.MessagePageAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    private ListView listView;
    private List<MessageBean> messageBeans = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private TabLayout tablayout;
    private ViewPager viewpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_mess_listview);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "我的消息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpage = (ViewPager) findViewById(R.id.viewpage);

        MessagePageAdapter messagePageAdapter = new MessagePageAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current one alive.
        viewpage.setOffscreenPageLimit(1);
        viewpage.setAdapter(messagePageAdapter);
        // Builds the tabs from the adapter's pages and keeps tab selection and page swipes in
        // sync.
        tablayout.setupWithViewPager(viewpage);
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
    }
}
