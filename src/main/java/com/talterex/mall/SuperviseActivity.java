/*
 * Lists a store's complaints in a paged pull-to-refresh list split into two tabs, unhandled (type
 * 0) and handled (type 1). The store id arrives as an intent extra, normally put there by start.
 * Pull-to-refresh and tab switches go through PageListViewHelper, whose page callback stores the
 * page and calls loadListData. The reply comes back in httpRequestSuccess, which clears the shared
 * list on page 1 and hands the parsed rows to the helper. Tapping a row opens the complaint detail
 * screen.
 */
package com.talterex.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.adapter.UserShowComplaintShopAdapter;
import com.talterex.mall.bean.ComplaintShopBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.PageListViewHelper;
import com.talterex.utils.StartActivityHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SuperviseActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private UserShowComplaintShopAdapter complaintShopAdapter;
    private List<ComplaintShopBean> list = new ArrayList<>();
    private PageListViewHelper<ComplaintShopBean> pageListView;
    TextView viewUndo, viewDone;
    /**
     * Starts at -1, a value neither tab uses, so the performClick at the end of initView passes
     * the tab guard and loads the first page of unhandled complaints.
     */
    int type = -1;
    /**
     * Written by the page callback just before each request and read back in httpRequestSuccess to
     * decide whether to clear the list.
     */
    int page = 1;

    private String store_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initArgument() {
        store_id = getIntent().getStringExtra("store_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "全部监管", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = ((PullToRefreshListView) findViewById(R.id.listview));
        complaintShopAdapter = new UserShowComplaintShopAdapter(ContextHelper.getContext(), list, R.layout.item_compliant_user_shop, type, new OnAdapterClickListener<ComplaintShopBean>() {
            @Override
            public void onParentClick(ComplaintShopBean t) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("userType", 2);
                bundle.putString("complaint_id", t.complaint_id);
                StartActivityHelper.startCompliantDetailActivity(ContextHelper.getContext(), bundle);
            }

            @Override
            public void onChildClick(View view) {
            }
        });

        pageListView = new PageListViewHelper<>(ContextHelper.getContext(), listview, list, complaintShopAdapter, new PageListViewHelper.OnPageListener() {
            @Override
            public void onPullToReFresh(int page) {
                SuperviseActivity.this.page = page;
                loadListData();
            }

            @Override
            public void onNullData(boolean isNull) {

            }
        });


        viewUndo = ((TextView) findViewById(R.id.tab_undo));
        viewDone = ((TextView) findViewById(R.id.tab_done));

        viewUndo.setOnClickListener(new View.OnClickListener() {//未处理
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active is ignored, so the same filter is not
                // reloaded.
                if (type == 0)
                    return;
                viewUndo.setSelected(false);
                viewDone.setSelected(true);
                // type must change before loadFirstPage, because the request built in loadListData
                // reads it.
                type = 0;
                pageListView.loadFirstPage();
            }
        });

        viewDone.setOnClickListener(new View.OnClickListener() {//已处理
            @Override
            public void onClick(View v) {
                if (type == 1)
                    return;
                viewUndo.setSelected(true);
                viewDone.setSelected(false);
                type = 1;
                pageListView.loadFirstPage();
            }
        });
        // Selects the unhandled tab and triggers the first load as soon as the views are set up.
        viewUndo.performClick();
    }

    void loadListData() {
        web.complaintShop(page, type, store_id);
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-complaint_list")) {
                // Page 1 means a fresh load, so old rows are dropped from the list that the
                // adapter and the helper share.
                if (page == 1)
                    list.clear();
                // This local list shadows the field; only the newly parsed page is passed to
                // setData.
                List<ComplaintShopBean> list = JsonDataParser.parserList(data, ComplaintShopBean.class);
                pageListView.setData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches this screen with the store id that initArgument reads back.
     */
    public static void start(Context context, String store_id) {
        Intent starter = new Intent(context, SuperviseActivity.class);
        starter.putExtra("store_id", store_id);
        context.startActivity(starter);
    }

}
