/*
 * A paged list of after-sale orders in which the "index" argument picks the query. Index 0 calls
 * getAflterOrderUnDoList and any other index calls getAflterOrderDoList. The base list fragment
 * drives paging through initListData and getListAdapter, and rows parsed on success are pushed
 * into pageListView. An OnlineOrderEvent stores its key and refreshes only the tab whose index it
 * names.
 */
package com.talterex.mall.online.fragment;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseListFragment;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.event.OnlineOrderEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.OnlineOrderCopyAdapter;
import com.talterex.mall.online.bean.OnlineOrderCopyBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;

import org.greenrobot.eventbus.Subscribe;

public class OnlineOrderFragmentAfterSale extends BaseListFragment<OnlineOrderCopyBean> {


	private OnlineOrderCopyAdapter onlineOrderAdapter;
	int index;
	String[] titles;
	int type;
	String key;

	@Override
	protected void initChildView(View v, Bundle savedInstanceState) {
		this.index = getArguments().getInt("index");
		this.titles = getArguments().getStringArray("titles");
		this.type = getArguments().getInt("type");
		// The adapter is built on the inherited list and given titles[index]. titles must have an
		// entry at index, or the lookup throws ArrayIndexOutOfBoundsException.
		onlineOrderAdapter = new OnlineOrderCopyAdapter(ContextHelper.getContext(), list, R.layout.item_online_copy_order, titles[index], type, new OnAdapterClickListener<OnlineOrderCopyBean>() {
			@Override
			public void onChildClick(View v) {

			}

			@Override
			public void onParentClick(OnlineOrderCopyBean t) {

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
		return "";
	}

	@Override
	protected void initListData(int start) {
		// The start offset is not passed on, because neither query takes a paging argument.
		if (index == 0) {
			web.getAflterOrderUnDoList();
		} else {
			web.getAflterOrderDoList();
		}
	}


	@Override
	public void httpRequestStart(Bundle data) {

	}

	@Override
	protected Class<OnlineOrderCopyBean> getListBeanType() {
		return OnlineOrderCopyBean.class;
	}

	@Override
	public void httpRequestSuccess(Bundle data) {
		super.httpRequestSuccess(data);
		try {
			// Every response, whether or not it matches the undo-order URL, is parsed as a list of
			// OnlineOrderCopyBean and handed to pageListView. A parse failure is only printed.
			if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-undo_order")) {
				pageListView.setData(JsonDataParser.parserList(data, getListBeanType()));
			} else {
				pageListView.setData(JsonDataParser.parserList(data, getListBeanType()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.view_listview_refresh;
	}

	@Subscribe
	public void onEvent(OnlineOrderEvent event) {
		this.key = event.key;
		// Every receiving fragment takes the key, but only the one whose index equals event.index
		// reloads, so one event refreshes a single tab.
		if (event.isRefresh && index == event.index)
			pageListView.onRefresh();
	}
}
