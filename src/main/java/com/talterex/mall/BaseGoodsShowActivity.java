/*
 * Provides a paged, pull-to-refresh goods list under a row of title tabs, and leaves the data
 * loading, adapter, titles and tab reaction to subclasses. initView finds the views, gets the
 * adapter and hands it with the shared list to PageListViewHelper, whose page callbacks are
 * forwarded to initListData. It then draws the tabs with the first one selected and starts a
 * refresh through the helper. Tab clicks call onTitleTabClickListener and then redraw the tabs.
 */
package com.talterex.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.PageListViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户端(个人商城)/商户端(商家商城)的商品展示界面
 *
 */
public abstract class BaseGoodsShowActivity<T> extends BaseActivity {
	protected PullToRefreshListView listview;
	protected BaseListAdapter baseListAdapter;
	protected PageListViewHelper<T> pageListView;
	/**
	 * Backing rows shared with pageListView, which keeps the reference it gets in initView, so
	 * reassigning this field afterwards would detach it from the helper.
	 */
	protected List<T> list = new ArrayList<>();
	protected LinearLayout title_layout;
	protected LinearLayout tips_layout;
	protected LinearLayout search_layout;
	protected Button search_button;
	protected Button title_button;
	protected EditText search_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_goods_show);
	}

	@Override
	public void initArgument() {
	}

	@Override
	public void initView() {
		title_layout = (LinearLayout) findViewById(R.id.title_layout);
		tips_layout = (LinearLayout) findViewById(R.id.tips_layout);
		search_layout = (LinearLayout) findViewById(R.id.search_layout);
		search_button = (Button) findViewById(R.id.search_button);
		title_button = (Button) findViewById(R.id.title_button);
		search_text = (EditText) findViewById(R.id.search_text);
		listview = (PullToRefreshListView) findViewById(R.id.listview);
		// Fetched before the helper is built because the helper takes it as a constructor
		// argument.
		baseListAdapter = getListAdapter();
		pageListView = new PageListViewHelper<T>(ContextHelper.getContext(),
				listview, list, baseListAdapter,
				new PageListViewHelper.OnPageListener() {

					@Override
					public void onPullToReFresh(int pn) {
						// The page number from the helper is passed unchanged; subclasses load
						// that page.
						initListData(pn);
					}

					@Override
					public void onNullData(boolean isAdaNull) {
					}
				});
		// Tabs are drawn with index 0 selected before onRefresh starts the first load.
		initTitleTab(0);
		pageListView.onRefresh();
	}

	/**
	 * 获取数据
	 * 
	 * @param pn
	 */
	protected abstract void initListData(int pn);

	/**
	 * 适配器 获取
	 * 
	 * @return BaseListAdapter
	 */
	protected abstract BaseListAdapter getListAdapter();

	/**
	 * Redraws the tab row with index selected; each child of title_layout is a LinearLayout whose
	 * first child is the label and second the underline. With two titles and three children,
	 * children 0 and 1 show and child 2 is GONE; for index 1, child 1 gets main_color and a
	 * visible underline, while child 0 gets main_text_color and an INVISIBLE underline that keeps
	 * its space. With more titles than children nothing is drawn and only a stack trace is
	 * printed.
	 */
	private void initTitleTab(int index) {
		final String[] titleAraay=getTitleTabArray();
		if (titleAraay.length <= title_layout.getChildCount()) {
			for (int i = 0; i < title_layout.getChildCount(); i++) {
				LinearLayout ll = (LinearLayout) title_layout.getChildAt(i);
				// The tag carries the position, so the click handler can tell which tab was hit.
				ll.setTag(i);
				TextView tv = (TextView) ll.getChildAt(0);
				View v = ll.getChildAt(1);
				if (i >=titleAraay.length) {
					ll.setVisibility(View.GONE);
				} else {
					ll.setVisibility(View.VISIBLE);
					tv.setVisibility(View.VISIBLE);
					if (i == index) {
						tv.setText(titleAraay[i]);
						tv.setTextColor(getResources().getColor(R.color.main_color));
						v.setVisibility(View.VISIBLE);
					} else {
						tv.setText(titleAraay[i]);
						tv.setTextColor(getResources().getColor(R.color.main_text_color));
						v.setVisibility(View.INVISIBLE);
					}
					ll.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The subclass reacts first, then the row is redrawn with the clicked
							// tab selected; this redraw also re-creates the listeners.
							onTitleTabClickListener((Integer) v.getTag());
							initTitleTab((Integer) v.getTag());
						}
					});
				}
			}
		} else {
			try {
				throw new Exception("Number of titles must less than 3");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取标题数组
	 * 
	 * @return String[]
	 */
	protected abstract String[] getTitleTabArray();
	
	/**
	 * 标题栏点击事件
	 */
	protected abstract void onTitleTabClickListener(int index);

	@Override
	public void httpRequestStart(Bundle savedInstanceState) {

	}

}
