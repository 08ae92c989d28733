/*
 * Shows a list of complaint rows inside a scroll view, filled at setup with eight blank
 * ComplaintBean items instead of server data. Tapping a row does nothing, and reaching the bottom
 * only shows a toast.
 */
package com.talterex.fragment.managerchild;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.fragment.Bean.ComplaintBean;
import com.talterex.fragment.adapter.ComplaintAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.ControllableScrollView;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class ComplaintFragment extends BaseFragment {
    private ListViewFitScrollView listview;
    private ComplaintAdapter complaintAdapter;
    /**
     * Shared with the adapter, so items are added to this list in place.
     */
    private List<ComplaintBean> list = new ArrayList<>();
    private ControllableScrollView scrollview;

    @Override
    protected void initChildView(View rootView, Bundle savedInstanceState) {
        listview = (ListViewFitScrollView) rootView.findViewById(R.id.listview);
        complaintAdapter = new ComplaintAdapter(ContextHelper.getContext(), list, R.layout.item_compliant, new OnAdapterClickListener<ComplaintBean>() {
            @Override
            public void onParentClick(ComplaintBean complaintBean) {

            }

            @Override
            public void onChildClick(View v) {

            }
        });
        listview.setAdapter(complaintAdapter);
        // Must run after the adapter is created, because it calls notifyDataSetChanged on it.
        initTestData();
        scrollview = (ControllableScrollView) rootView.findViewById(R.id.scrollview);
        scrollview.setScanScrollChangedListener(new ControllableScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // No further items are loaded here, so the toast is the only response to reaching
                // the bottom.
                ToastHelper.makeText(ContextHelper.getContext(), "滑动到底部啦！");
            }

            @Override
            public void onScrolledToTop() {

            }
        });
    }

    /**
     * Adds to the existing list without clearing it, so each call appends another eight rows.
     */
    private void initTestData(){
        list.add(new ComplaintBean());
        list.add(new ComplaintBean());
        list.add(new ComplaintBean());
        list.add(new ComplaintBean());
        list.add(new ComplaintBean());
        list.add(new ComplaintBean());
        list.add(new ComplaintBean());
        list.add(new ComplaintBean());
        complaintAdapter.notifyDataSetChanged();
    }
    @Override
    protected int getLayout() {
        // Shares fragment_34 with VoteFragment and BlackHouseFragment, so that layout must keep the
        // listview and scrollview ids all three look up.
        return R.layout.fragment_34;
    }
}
