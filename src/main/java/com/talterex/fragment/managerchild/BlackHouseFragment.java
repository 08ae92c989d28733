/*
 * Shows a list of BlackHouseBean entries loaded from the server, and opens a detail screen for the
 * tapped entry. initChildView binds the adapter to the list field, starts the request through web
 * and wires a scroll listener. The reply is handled later in httpRequestSuccess, which refills
 * that same list in place and notifies the adapter. Reaching the bottom of the scroll view only
 * shows a toast, and no further page is requested.
 */
package com.talterex.fragment.managerchild;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.fragment.Bean.BlackHouseBean;
import com.talterex.fragment.adapter.BlackHouseAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.ControllableScrollView;
import com.talterex.view.ListViewFitScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑屋
 *
 */

public class BlackHouseFragment extends BaseFragment {
    private ListViewFitScrollView listview;
    private BlackHouseAdapter blackHouseAdapter;
    /**
     * The adapter holds this exact list object, so refreshes must change its contents rather than
     * assign a new list.
     */
    private List<BlackHouseBean> list = new ArrayList<>();
    private ControllableScrollView scrollview;
    @Override
    protected void initChildView(View rootView, Bundle savedInstanceState) {
        listview = (ListViewFitScrollView) rootView.findViewById(R.id.listview);
        blackHouseAdapter = new BlackHouseAdapter(ContextHelper.getContext(), list, R.layout.item_black_house, new OnAdapterClickListener<BlackHouseBean>() {
            @Override
            public void onParentClick(BlackHouseBean blackHouseBean) {
                // Records an analytics event before leaving, then passes only lock_id to the
                // detail activity in a Bundle.
                MobclickAgent.onEvent(getActivity(), "xiaoheiwu_detail", "xiaoheiwu_detail");
                Bundle b = new Bundle();
                b.putString("lock_id", blackHouseBean.lock_id);
                StartActivityHelper.startBlackHouseDetailActivity(ContextHelper.getContext(), b);
            }

            @Override
            public void onChildClick(View v) {

            }
        });
        listview.setAdapter(blackHouseAdapter);
        // Runs after setAdapter, so the reply always finds the adapter in place to notify.
        loadBlackList();

        scrollview = (ControllableScrollView) rootView.findViewById(R.id.scrollview);
        scrollview.setScanScrollChangedListener(new ControllableScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                ToastHelper.makeText(ContextHelper.getContext(), "滑动到底部啦！");
            }

            @Override
            public void onScrolledToTop() {

            }
        });
    }

    private void loadBlackList(){
        web.blackList();
    }


    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Only the reply for the black-list endpoint is handled, and other replies reaching
            // this fragment are ignored. A reply without a url makes getString return null, so
            // equals throws and the catch below absorbs it.
            if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-black_home")){
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, BlackHouseBean.class));
                blackHouseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayout() {
        // Shares fragment_34 with VoteFragment and ComplaintFragment, so that layout must keep the
        // listview and scrollview ids.
        return R.layout.fragment_34;
    }
}
