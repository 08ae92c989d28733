/*
 * Shows a list of goods detail rows passed in through the fragment arguments, in a list view sized
 * to fit inside a scroll view. The rows are read once, when the view is built, and both click
 * callbacks are empty.
 */
package com.talterex.mall.online.fragment;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.GoodsDetailAdapter;
import com.talterex.mall.online.bean.GoodsChildDetailBean;
import com.talterex.utils.ContextHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;

public class GoodsDetailFragment extends BaseFragment {

	@Override
	protected void initChildView(View v, Bundle savedInstanceState) {
		ListViewFitScrollView lv = (ListViewFitScrollView) v.findViewById(R.id.listview);
		// The arguments must hold an ArrayList of GoodsChildDetailBean under "detail".
		// getSerializable returns null when the key is absent, and the cast then hands null to the
		// adapter.
		lv.setAdapter(new GoodsDetailAdapter(ContextHelper.getContext(), (ArrayList<GoodsChildDetailBean>) getArguments().getSerializable("detail"), R.layout.item_goods_detail, new OnAdapterClickListener<GoodsChildDetailBean>() {
			@Override
			public void onParentClick(GoodsChildDetailBean t) {

			}

			@Override
			public void onChildClick(View v) {

			}
		}));

	}

	@Override
	protected int getLayout() {
		return R.layout.view_fit_listview;
	}

}
