/*
 * A paged list of online orders fetched through web.undoComment, using the tab index and a search
 * key. Tapping a row opens the order detail screen for its order_id. Tapping a child view inside a
 * row opens the reply screen for the OnlineOrderReplay held in that view's tag. Response handling
 * is left to the base list fragment, which is given the endpoint URL and the bean type.
 */
package com.talterex.mall.online.fragment;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseListFragment;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.event.OnlineOrderEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.offline.adapter.EvaluateAdapter;
import com.talterex.mall.online.bean.OnlineOrderReplay;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

import org.greenrobot.eventbus.Subscribe;

public class OnlineOrderFragmentEvaluate extends BaseListFragment<OnlineOrderReplay> {


	private EvaluateAdapter onlineOrderAdapter;
	int index=0;
	String key;

	@Override
	protected void initChildView(View v, Bundle savedInstanceState) {
		// index starts at 0 and then takes the argument's value. Both the request and the event
		// filter use it.
		this.index = getArguments().getInt("index");
		String[] titles = getArguments().getStringArray("titles");
		int type = getArguments().getInt("type");
		onlineOrderAdapter = new EvaluateAdapter(getActivity(), list, R.layout.item_user_comment, new OnAdapterClickListener<OnlineOrderReplay>() {
			@Override
			public void onChildClick(View v) {
				// The cast relies on the child's tag holding an OnlineOrderReplay, and a tag of
				// any other type throws ClassCastException.
				StartActivityHelper.startOnlineEvaluateReplyActivity(ContextHelper.getContext(), (OnlineOrderReplay) v.getTag());
			}

			@Override
			public void onParentClick(OnlineOrderReplay t) {
				Bundle bundle = new Bundle();
				bundle.putString("order_id", t.order_id);
				StartActivityHelper.startOnlineOrderDetailActivity(ContextHelper.getContext(), bundle, "");
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	public void loadData() {

	}

	@Override
	protected BaseListAdapter getListAdapter() {
		return onlineOrderAdapter;
	}

	@Override
	protected String getListUrl() {
		return "http://api.example/api.php?cmd=UserApi/OnlineShop-order_undo_comment";
	}

	@Override
	protected void initListData(int start) {
		// Sends the paging offset, the index as text, and the key from the latest event. key is
		// null until an event arrives.
		web.undoComment(start,String.valueOf(index),key);
	}


	@Override
	public void httpRequestStart(Bundle data) {

	}

	@Override
	protected Class<OnlineOrderReplay> getListBeanType() {
		return OnlineOrderReplay.class;
	}

	@Override
	public void httpRequestSuccess(Bundle data) {
		super.httpRequestSuccess(data);
	}

	@Override
	protected int getLayout() {
		return R.layout.view_listview_refresh;
	}

	@Subscribe
	public void onEvent(OnlineOrderEvent event) {
		this.key=event.key;
		// Keeps the event's key for later requests, then refreshes only when the event targets
		// this tab's index.
		if (event.isRefresh&& index==event.index)
		pageListView.onRefresh();
	}
}
