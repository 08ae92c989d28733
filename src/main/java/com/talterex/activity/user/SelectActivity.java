/*
 * Shows a paged activity list with pull-to-refresh and load-more. page holds the next page to
 * request: a refresh resets it to 1, load-more reuses it, and each reply that has rows advances it
 * after they are added. The first page is requested from initData. An empty first page shows the
 * empty-state layout and clears any rows already shown.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterex.R;
import com.talterex.adapter.ActivityAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ActivityBean;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class SelectActivity extends BaseActivity {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_activity)
    RecyclerView rlActivity;
    /**
     * Not bound by ButterKnife; it is looked up by hand in onCreate after bind.
     */
    LinearLayout ll_root_null_bg;
    ActivityBean activityBean;
    ActivityAdapter activityAdapter;

    /**
     * Next page to fetch, starting at 1. It advances only when a reply brings rows, so an empty
     * load-more leaves it unchanged and the next load-more asks for the same page again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because rlActivity is injected by it.
        rlActivity.setLayoutManager(new LinearLayoutManager(this));
         ll_root_null_bg = (LinearLayout) findViewById(R.id.ll_root_null_bg);

        initOnclick();
    }

    private void initOnclick() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
               loadData();
            }
        });
    }

    private void loadData() {
        web.activityList(page);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "活动",false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void httpRequestSuccess(Bundle args) {
        super.httpRequestSuccess(args);
        if(args.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-activity_list")){
            List<ActivityBean> beanList = JsonDataParser.parserList(args,ActivityBean.class);
            // For example, a refresh that returns nothing shows the empty state, clears the
            // adapter and finishes both indicators. A load-more on page 3 that returns nothing
            // only shows a toast, and page stays 3.
            if(page == 1 && UIUtils.isListEmpty(beanList)){
                this.ll_root_null_bg.setVisibility(View.VISIBLE);
                if(activityAdapter != null){
                    activityAdapter.getData().clear();
                    activityAdapter.notifyDataSetChanged();
                }
                refresh.finishLoadmore();
                refresh.finishRefreshing();
                return;
            }
            if(UIUtils.isListEmpty(beanList)){
                Toast.makeText(this,"暂无更多数据",Toast.LENGTH_SHORT).show();
                refresh.finishLoadmore();
                refresh.finishRefreshing();
                return;
            }
            this.ll_root_null_bg.setVisibility(View.GONE);
            // The first non-empty reply creates the adapter around beanList itself. Later replies
            // append into the adapter's list, and page 1 clears it first. For example, page 2 with
            // ten rows appends ten rows and page becomes 3.
            if(activityAdapter == null){
                activityAdapter = new ActivityAdapter(this,beanList,R.layout.activity_item);
            }else{
                List<ActivityBean> data = activityAdapter.getData();
                if(page == 1){
                    data.clear();
                }
                data.addAll(beanList);
            }

            rlActivity.setAdapter(activityAdapter);
            activityAdapter.notifyDataSetChanged();
            refresh.finishLoadmore();
            refresh.finishRefreshing();
            page ++;
        }
    }


}
