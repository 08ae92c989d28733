/*
 * Shows a paged help list. onCreate binds a ListView to the shared datas list and asks the
 * inherited web helper for page 1. httpRequestSuccess later parses the returned JSON into HelpItem
 * objects, appends them to datas and refreshes the adapter. Tapping a row opens the detail screen
 * for that item's help id.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.adapter.HelpAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.HelpItem;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends BaseActivity {

    HelpAdapter adapter;
    /**
     * The adapter renders this exact list instance, so appending to it and calling
     * notifyDataSetChanged is how rows appear; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<HelpItem> datas=new ArrayList<HelpItem>();
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_listview);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new HelpAdapter(this,datas ,R.layout.item_help,  web, new OnAdapterClickListener<HelpItem>() {
            @Override
            public void onParentClick(HelpItem item) {
                StartActivityHelper.startHelpDetailActivity(ContextHelper.getContext(), "帮助详情", item.getHelp_id());
            }
            @Override
            public void onChildClick(View view) {

            }
        });
        listView.setAdapter(adapter);
        // The request is sent only after the adapter exists, so the success callback can always
        // use it.
        web.helpList(String.valueOf(page));
        showCommonTitle(true,"帮助中心",false,true, BaseAF.TitleBarType.MainBackground);
    }
    @Override
    public void httpRequestSuccess(Bundle bn) {
        super.httpRequestSuccess(bn);
        try {
            String json = bn.getString("json");
            List<HelpItem> is = JsonDataParser.parserList(json, HelpItem.class);
            // A null parse result leaves the list as it was, and any exception is printed and
            // likewise leaves the rows unchanged.
            if (is == null)return;
            datas.addAll(is);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initTitleBar() {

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
