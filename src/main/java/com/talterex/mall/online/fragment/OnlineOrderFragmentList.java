/*
 * A paged list of online shop orders for one status tab. StatusHelper turns the tab title at
 * titles[index] into a status value, which is sent along with the paging offset and any key from
 * the latest OnlineOrderEvent. The base list fragment handles paging, the response and the
 * adapter. Tapping a row opens the order detail screen for that order's order_id.
 */
package com.talterex.mall.online.fragment;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseListFragment;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.event.OnlineOrderEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.OnlineOrderAdapter;
import com.talterex.mall.online.bean.OnlineOrderBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.StatusHelper;
import com.talterex.utils.ToastHelper;

import org.greenrobot.eventbus.Subscribe;

public class OnlineOrderFragmentList extends BaseListFragment<OnlineOrderBean> {


	private OnlineOrderAdapter onlineOrderAdapter;
	int index;
	String[] titles;
	String key;

	@Override
	protected void initChildView(View v, Bundle savedInstanceState) {
		this.index = getArguments().getInt("index");
		this.titles = getArguments().getStringArray("titles");
		int type = getArguments().getInt("type");
		// The adapter also gets the tab title and the "type" argument. titles must have an entry
		// at index, or the lookup throws.
		onlineOrderAdapter = new OnlineOrderAdapter(ContextHelper.getContext(), list, R.layout.item_online_order, titles[index], type, new OnAdapterClickListener<OnlineOrderBean>() {
			@Override
			public void onChildClick(View v) {

			}


			@Override
			public void onParentClick(OnlineOrderBean t) {
				Bundle bundle = new Bundle();
				bundle.putString("order_id", t.order_id);
				StartActivityHelper.startOnlineOrderDetailActivity(ContextHelper.getContext(), bundle, "");
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, a toast reports its index argument.
		if (!hidden)
			ToastHelper.makeText(ContextHelper.getContext(), "index=" + getArguments().getInt("index"));
	}

	@Override
	protected BaseListAdapter getListAdapter() {
		return onlineOrderAdapter;
	}

	@Override
	protected String getListUrl() {
		return "http://api.example/api.php?cmd=UserApi/OnlineShop-order_list";
	}

	@Override
	protected void initListData(int start) {
		// key is null until an OnlineOrderEvent arrives, and it is sent as it stands.
		web.getOnlineShopOrderList(start, StatusHelper.getOrderStatus(titles[index]), key);
	}


	@Override
	public void httpRequestStart(Bundle data) {

	}

	@Override
	protected Class<OnlineOrderBean> getListBeanType() {
		return OnlineOrderBean.class;
	}


	@Override
	protected int getLayout() {
		return R.layout.view_listview_refresh;
	}

	@Subscribe
	public void onEvent(OnlineOrderEvent event) {
		this.key = event.key;
		// Stores the key for later loads, and reloads only when the event names this tab's index.
		if (event.isRefresh && index == event.index)
			pageListView.onRefresh();
	}
}
