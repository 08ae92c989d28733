/*
 * Shows a paged list of community posts on top of BaseListActivity. This class supplies the
 * adapter, the bean type, the endpoint url and the request for each page. Tapping a row opens the
 * community detail screen with that post's id and title.
 */
package com.talterex.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseListActivity;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.fragment.Bean.CommunityListBean;
import com.talterex.fragment.adapter.CommunityListAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

public class CommunityListActivity extends BaseListActivity<CommunityListBean>{

    private CommunityListAdapter communityListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_listview_refresh);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "信息发布", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        // The adapter wraps the list inherited from BaseListActivity, so it shows whatever the
        // base class puts into that list. Row taps pass the post's id and title on, and child taps
        // do nothing.
        communityListAdapter = new CommunityListAdapter(ContextHelper.getContext(), list, R.layout.item_message_public_list, new OnAdapterClickListener<CommunityListBean>() {
            @Override
            public void onParentClick(CommunityListBean data) {
                StartActivityHelper.startCommunityDetailActivity(CommunityListActivity.this, data.id, data.title);
            }

            @Override
            public void onChildClick(View view) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected BaseListAdapter getListAdapter() {
        // This returns null if it is called before initView has created the adapter.
        return communityListAdapter;
    }

    @Override
    protected void initListData(int page) {
        // The page number is forwarded unchanged to the community list request; the caller decides
        // which value counts as the first page.
        web.communityList(page);
    }

    @Override
    protected Class<CommunityListBean> getListBeanType() {
        // List responses are parsed into this class, the same item type the adapter is typed on.
        return CommunityListBean.class;
    }

    @Override
    protected String getListUrl() {
        return "http://api.example/api.php?cmd=UserApi/Article-community_list";
    }
}
