/*
 * Lists the information items of one entry, given by the id and title extras; the title also
 * becomes the screen title. Each onResume requests the list again. The success callback replaces
 * the list contents in place, switches an empty placeholder on or off and notifies the adapter.
 * Tapping a row opens the enterprise information detail screen with that item's id and title.
 */
package com.talterex.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.adapter.MessagePublishListAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.MessagePublishListBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagePublishListActivity extends BaseActivity {

    private String id;
    private String title;
    private ListView listView;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned; notifyDataSetChanged then redraws the rows.
     */
    private List<MessagePublishListBean> list = new ArrayList<MessagePublishListBean>();
    private MessagePublishListAdapter messagePublishListAdapter;
    LinearLayout ll_root_null_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mes_pulic_listview);
    }

    @Override
    public void initArgument() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, title, false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview);
        ll_root_null_bg = (LinearLayout) findViewById(R.id.ll_root_null_bg);
        messagePublishListAdapter = new MessagePublishListAdapter(ContextHelper.getContext(), list, R.layout.item_message_public_list, new OnAdapterClickListener<MessagePublishListBean>() {
            @Override
            public void onParentClick(MessagePublishListBean data) {
                StartActivityHelper.startEnterpriseInformationDetailActivity(MessagePublishListActivity.this, data.id, data.title);
            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listView.setAdapter(messagePublishListAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting the list in onResume rather than initData loads it on first show and reloads
        // it each time the user returns to this screen, e.g. after closing a detail page.
        web.getInformationList(id);
    }

    @Override
    public void httpRequestSuccess(Bundle param) {
        super.httpRequestSuccess(param);
        try {
            if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-get_information_list")) {
                // The list is cleared before the empty check, so an empty response also removes
                // rows left from an earlier load.
                list.clear();
                // An empty or missing result shows the empty placeholder, refreshes the adapter
                // and returns.
                if (UIUtils.isListEmpty(JsonDataParser.parserList(param, MessagePublishListBean.class))) {
                    // The adapter is still notified on this path so that the rows cleared above
                    // disappear from the ListView.
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    messagePublishListAdapter.notifyDataSetChanged();
                    return;
                }
                ll_root_null_bg.setVisibility(View.GONE);
                // The same bundle is parsed again to fill the list, after the placeholder has been
                // hidden.
                list.addAll(JsonDataParser.parserList(param, MessagePublishListBean.class));
                messagePublishListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Parse or view errors are only logged, and the list may already have been cleared at
            // that point.
            e.printStackTrace();
        }
    }


}
