/*
 * Lists the user's browsing history fetched from the server and lets the user delete checked
 * entries. The title bar's right text toggles edit mode, which shows the adapter's checkboxes and
 * the bottom bar holding a select-all checkbox and a delete button. Row checkboxes and the
 * select-all box both write the beans' checked flags in list, which the adapter shares. Delete
 * sends the checked browse_id values to the server, and its success triggers a fresh browse-log
 * request that rebuilds the list.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.adapter.BrowsingHistoryAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BrowsingHistoryBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;
import com.talterex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */

public class BrowsingHistoryActivity extends BaseActivity {

    private ListView listView;
    private BrowsingHistoryAdapter browsingHistoryAdapter;
    private List<BrowsingHistoryBean> list = new ArrayList<>();
    private LinearLayout layout;
    private CheckBox checkbox;
    private Button delete;
    LinearLayout ll_root_null_bg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsing_history);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "浏览历史", false, true, BaseAF.TitleBarType.MainBackground);
        final TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("编辑");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right text doubles as the mode flag. "编辑" means not editing, so a tap enters
                // edit mode and changes the text to "完成"; a tap on "完成" reverses both.
                if (titleBar.getRightTextViewText().equals("编辑")) {
                    titleBar.setRightTextViewText("完成");
                    browsingHistoryAdapter.setCheckBoxVisibility(View.VISIBLE);
                    browsingHistoryAdapter.notifyDataSetChanged();
                    layout.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setRightTextViewText("编辑");
                    browsingHistoryAdapter.setCheckBoxVisibility(View.GONE);
                    browsingHistoryAdapter.notifyDataSetChanged();
                    layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview);
        ll_root_null_bg=(LinearLayout)findViewById(R.id.ll_root_null_bg);
        // The adapter gets the same list instance that httpRequestSuccess clears and refills, so
        // notifyDataSetChanged is all a reload needs.
        browsingHistoryAdapter = new BrowsingHistoryAdapter(ContextHelper.getContext(), list, R.layout.item_browsing_history, new OnAdapterClickListener<BrowsingHistoryBean>() {
            @Override
            public void onParentClick(BrowsingHistoryBean bean) {

            }

            @Override
            public void onChildClick(View view) {
                int id = view.getId();
                // After a row checkbox is clicked, the select-all box is checked only if every
                // bean is checked; a single unchecked bean clears it.
                if (id == R.id.checkbox) {
                    boolean isAllChecked = true;
                    for (BrowsingHistoryBean bean : list) {
                        if (!bean.checked) {
                            isAllChecked = false;
                            break;
                        }
                    }
                    // setChecked does not fire the box's OnClickListener, so syncing it here
                    // leaves the beans' flags untouched.
                    checkbox.setChecked(isAllChecked);
                }
            }
        });
        listView.setAdapter(browsingHistoryAdapter);
        layout = (LinearLayout) findViewById(R.id.layout);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        delete = (Button) findViewById(R.id.delete);
        // The select-all box copies its new state onto every bean, then redraws the rows.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    for (BrowsingHistoryBean bean : list)
                        bean.checked = true;
                } else {
                    for (BrowsingHistoryBean bean : list)
                        bean.checked = false;
                }
                browsingHistoryAdapter.notifyDataSetChanged();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent for an empty list, nor, further down, when no bean is checked.
                if (list==null||list.size() == 0) {
                    return;
                }
                StringBuffer uid = new StringBuffer();
                for (BrowsingHistoryBean bean : list) {
                    if (bean.checked) {
                        uid.append(bean.browse_id);
                        uid.append(",");
                    }
                }
                // uid holds each checked id followed by a comma; for example, ids 3 and 7 give
                // "3,7,". The last comma is cut before sending, giving "3,7". An empty buffer
                // means nothing was checked.
                if (uid.length() <= 1) {
                    return;
                }
                web.cancleHistoryLog(uid.toString().substring(0, uid.toString().length() - 1));
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {
        // The response comes back through httpRequestSuccess, matched on the request URL.
        web.browsingHistory();
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            String url = data.getString("url");
            // Responses are routed by request URL: the browse log, and a delete that reloads it.
            // The list is cleared first, so a reload replaces the entries instead of appending to
            // them.
            if (url.equals("http://api.example/api.php?cmd=UserApi/User-browse_log")) {
                list.clear();
                // An empty parse result shows the empty-state background and redraws the
                // now-cleared list.
                if(UIUtils.isListEmpty(JsonDataParser.parserList(data, BrowsingHistoryBean.class))){
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    browsingHistoryAdapter.notifyDataSetChanged();
                    return;
                }
                list.addAll(JsonDataParser.parserList(data, BrowsingHistoryBean.class));
                browsingHistoryAdapter.notifyDataSetChanged();
            } else if (url.equals("http://api.example/api.php?cmd=UserApi/User-cancel_history_log")) {
                web.browsingHistory();
            }
        } catch (Exception e) {
            // Any exception while handling a response, such as a missing url, is printed and
            // dropped.
            e.printStackTrace();
        }
    }
}
