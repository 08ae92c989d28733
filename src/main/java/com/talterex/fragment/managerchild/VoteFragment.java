/*
 * Shows a list of VoteBean items from the server in a scroll view. onActivityCreated requests the
 * page held in page. httpRequestSuccess parses the reply's json string, clears the list only for
 * page 1 and otherwise appends, then notifies the adapter. Tapping any row opens
 * TestImageActivity, and reaching the bottom only shows a toast.
 */
package com.talterex.fragment.managerchild;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talterex.R;
import com.talterex.activity.TestImageActivity;
import com.talterex.base.BaseFragment;
import com.talterex.fragment.Bean.VoteBean;
import com.talterex.fragment.adapter.VoteAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;
import com.talterex.view.ControllableScrollView;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class VoteFragment extends BaseFragment {
    private ListViewFitScrollView listview;
    private VoteAdapter voteAdapter;
    private List<VoteBean> list = new ArrayList<>();
    private ControllableScrollView scrollview;
    @Override
    protected void initChildView(View rootView, Bundle savedInstanceState) {
        listview = (ListViewFitScrollView) rootView.findViewById(R.id.listview);
        voteAdapter = new VoteAdapter(ContextHelper.getContext(), list, R.layout.item_vote, new OnAdapterClickListener<VoteBean>() {
            @Override
            public void onParentClick(VoteBean voteBean) {
                // The tapped VoteBean is not passed on, so every row opens the same screen.
                startActivity(new Intent(getActivity(), TestImageActivity.class));
            }

            @Override
            public void onChildClick(View v) {

            }
        });
        listview.setAdapter(voteAdapter);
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

    /**
     * Page number sent with the request. It starts at 1 and nothing in this class changes it, so
     * each reply replaces the list.
     */
    int page = 1;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sent once the activity exists, and the reply is handled in httpRequestSuccess.
        web.articleVote(page);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-vote")){
                // Unlike the other screens, this parses the json string stored in the Bundle
                // rather than passing the Bundle itself.
                List<VoteBean> data = JsonDataParser.parserList(bundle.getString("json"), VoteBean.class);
                if(page == 1){
                    list.clear();
                }
                // A null parse result leaves the list as it stands, which is empty on page 1, and
                // the adapter is still notified.
                if(data != null) {
                    list.addAll(data);
                }
                voteAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTestData(){
        list.add(new VoteBean());
        list.add(new VoteBean());
        list.add(new VoteBean());
        list.add(new VoteBean());
        list.add(new VoteBean());
        list.add(new VoteBean());
        list.add(new VoteBean());
        list.add(new VoteBean());
        voteAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        // Same layout as BlackHouseFragment and ComplaintFragment, which must provide the listview
        // and scrollview ids looked up above.
        return R.layout.fragment_34;
    }
}
