/*
 * Shows the first page of comments for one goods item, with a centred footer that opens the full
 * comment screen. The view is built with an empty list bound to the adapter, and then initData
 * asks the inherited web helper for page 1 with 10 entries. Later, httpRequestSuccess refills that
 * same list in place and notifies the adapter. Both the request and the footer read the item id
 * from the "goods_id" argument.
 */
package com.talterex.mall.online.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.adapter.GoodsLeaveMessageAdapter;
import com.talterex.mall.bean.GoodsLeaveMessageBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateFragment extends BaseFragment {

	private ListViewFitScrollView listview;
	private GoodsLeaveMessageAdapter goodsLeaveMessageAdapter;
	/**
	 * The adapter holds this list by reference, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<GoodsLeaveMessageBean> list = new ArrayList<>();

	@Override
	protected void initChildView(View v, Bundle savedInstanceState) {
		listview = (ListViewFitScrollView) v.findViewById(R.id.listview);
		goodsLeaveMessageAdapter = new GoodsLeaveMessageAdapter(ContextHelper.getContext(), list, R.layout.item_goods_leave_message, new OnAdapterClickListener<GoodsLeaveMessageBean>() {
			@Override
			public void onParentClick(GoodsLeaveMessageBean t) {

			}

			@Override
			public void onChildClick(View v) {

			}
		});
		listview.setAdapter(goodsLeaveMessageAdapter);
		TextView tv = new TextView(ContextHelper.getContext());
		tv.setText("查看全部>");
		tv.setTextSize(12);
		tv.setTextColor(getResources().getColor(R.color.grey_text_color));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		tv.setLayoutParams(params);
		tv.setPadding(10, 20, 10, 20);
		tv.setGravity(Gravity.CENTER);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The comment screen gets a fixed index of 2, plus the goods id under the key
				// "id".
				bundle.putInt("index", 2);
				bundle.putString("id", GoodsEvaluateFragment.this.getArguments().getString("goods_id"));
				StartActivityHelper.startCommentActivity(ContextHelper.getContext(),bundle);
			}
		});
		listview.addFooterView(tv);
		listview.setPadding(20,20,20,20);
		// Runs last so the adapter and footer exist before any response is handled.
		initData();
	}

	private void initData() {
		web.getGoodsComment(getArguments().getString("goods_id"), 1, 10);
	}

	@Override
	public void httpRequestSuccess(Bundle data) {
		super.httpRequestSuccess(data);
		try {
			// Responses to every request made through the base class arrive here, so only the
			// goods-comment URL replaces the rows. A parse error is caught and printed, and the
			// previous rows stay.
			if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-goods_comment")) {
				list.clear();
				list.addAll(JsonDataParser.parserList(data, GoodsLeaveMessageBean.class));
				goodsLeaveMessageAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.view_fit_listview;
	}
}
