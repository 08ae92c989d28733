/*
 * Base activity for a paginated pull-to-refresh list. Once the subclass layout is inflated, the
 * listview with id listview is bound to a PageListViewHelper. That helper asks the subclass for a
 * page through initListData, and the page comes back through httpRequestSuccess. There, only
 * responses whose "url" matches getListUrl are parsed into getListBeanType items and handed to the
 * helper. Failed or unsuccessful responses stop the refresh indicator.
 */
package com.talterex.base;

import android.os.Bundle;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.PageListViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc this activity is base activity
 */
public abstract class BaseListActivity<T> extends BaseActivity {

  /**
   * The same list instance is shared with PageListViewHelper, which fills it as pages arrive.
   */
  protected List<T> list=new ArrayList<T>();//data

  private BaseListAdapter baseListAdapter;
  private PageListViewHelper pageListView;
  private PullToRefreshListView listview;

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The call runs after super.setContentView, so the base init() and the subclass's initView run
    // before pageListView exists. The subclass layout must contain a PullToRefreshListView with id
    // listview.
    initListView();
  }

  protected abstract BaseListAdapter getListAdapter();
  protected abstract void initListData(int page);
  protected abstract String getListUrl();
  protected abstract Class<T> getListBeanType();

  private void initListView(){
    listview=(PullToRefreshListView)findViewById(R.id.listview);
    baseListAdapter=getListAdapter();
    pageListView=new PageListViewHelper(ContextHelper.getContext(),listview,(List)list,
        baseListAdapter, new PageListViewHelper.OnPageListener() {
      @Override
      public void onPullToReFresh(int page) {
        initListData(page);
      }

      @Override
      public void onNullData(boolean isNull) {

      }
    } );
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first page is reloaded on every resume, including the first one after onCreate.
    pageListView.loadFirstPage();
  }

  @Override
  public void httpRequestSuccess(Bundle bundle) {
    super.httpRequestSuccess(bundle);
    try {
      // Other requests on the same Handler are ignored here. Parsing errors, or a Bundle with no
      // "url", are caught and logged, so a bad response leaves the list unchanged.
      if (bundle.getString("url").equals(getListUrl())) {
        pageListView.setData(JsonDataParser.parserList(bundle,getListBeanType()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void httpRequestFailed(Bundle bundle) {
    super.httpRequestFailed(bundle);
    // The refresh indicator is stopped only if it is running, so a failed background load does not
    // affect an idle list.
    if(listview.isRefreshing()){
      listview.onRefreshComplete();
    }
  }

  @Override
  public void httpResultUnsuccess(Bundle bundle) {
    super.httpResultUnsuccess(bundle);
    if(listview.isRefreshing()){
      listview.onRefreshComplete();
    }
  }
}
