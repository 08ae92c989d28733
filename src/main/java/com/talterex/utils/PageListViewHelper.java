/*
 * Drives paged loading for a pull-to-refresh list. Pulling down asks the listener for page 1,
 * pulling up asks for the current index, and the caller hands each result back through setData.
 * setData reads refreshType, set by whichever load method ran last, to decide whether to replace
 * the shared list or append to it. It advances index only after a full page of NUM_OF_PAGE items.
 * Pull-up is enabled only after a full first page.
 */
package com.talterex.utils;

import android.content.Context;
import android.widget.ListView;

import com.talterex.base.adapter.BaseListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class PageListViewHelper<T> {
    /**
     * The next page number to request. It starts at 1 and only setData advances it.
     */
    private int index = 1;
    private static final int NUM_OF_PAGE = 10;
    private Context context;
    private PullToRefreshListView listview;
    private List<T> list;
    private BaseListAdapter adapter;
    private int refreshType = 1;//1 下拉 2 上拉
    private boolean hasLoadFinish = false;
    private OnPageListener onRefresh;

    public PageListViewHelper(Context context, PullToRefreshListView listview, List<T> list, BaseListAdapter adapter, OnPageListener pageRefresh){
        super();
        this.context = context;
        this.listview = listview;
        this.list = list;
        this.adapter = adapter;
        this.onRefresh = pageRefresh;
        //PULL_FROM_START 支持下拉刷新
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMorePage();
            }
        });
    }

    public void onRefresh(){
        listview.setRefreshing(true);
    }

    //加载首页
    public void loadFirstPage(){
        index = 1;
        refreshType = 1;
        if(null != onRefresh)
            onRefresh.onPullToReFresh(index);
    }

    //加载更多
    public void loadMorePage(){
        refreshType = 2;
        if(null != onRefresh)
            onRefresh.onPullToReFresh(index);
    }

    //初始化数据
    public void setData(List<T> l){
        // l must be non-null and mutable, since it may be cleared, and its items are added to the
        // shared list.
        if(listview.isRefreshing()){
            listview.onRefreshComplete();
        }
        // A pull-down result replaces the list. Fewer than NUM_OF_PAGE items turns pull-up off and
        // reports through onNullData whether the list is empty.
        if(refreshType == 1){//下拉
            hasLoadFinish = false;
            this.list.clear();
            if(l.size() < NUM_OF_PAGE){
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                index = 1;
                if(l.size() == 0){//完全无数据
                   if(null != onRefresh){
                       onRefresh.onNullData(true);
                   }
                }else{//有数据
                    if(null != onRefresh){
                        onRefresh.onNullData(false);
                    }
                }
            }else{//默认加载成功 赋值index
                if(null != onRefresh){
                    onRefresh.onNullData(false);
                }
                listview.setMode(PullToRefreshBase.Mode.BOTH);
                ++ index;
            }
        }else if(refreshType == 2){//上拉
            if(null != onRefresh){
                onRefresh.onNullData(false);
            }
            if(l.size() < NUM_OF_PAGE){
                if(l.size() == 0){//无更多数据
                    ToastHelper.makeText(context, "无更多数据", 0);
                }else{//上拉刷新到最后一页 仅限最后一页 提示一次
                   if(hasLoadFinish){//加载完成 提示无更多数据
                       // index is not advanced after a short page, so the next pull-up asks for
                       // that page again. Example with pages of 10: a first load of 10 moves index
                       // to 2. A pull-up returning 4 items appends them and sets hasLoadFinish.
                       // Another pull-up requests page 2 again, and those 4 items are dropped here
                       // so they are not appended twice.
                       l.clear();
                       ToastHelper.makeText(context, "无更多数据", 0);
                   }else{//最后一页
                       hasLoadFinish = true;
                   }
                }

            }else{//默认加载成功 赋值index
                hasLoadFinish = false;
                ++ index;
            }
        }
        this.list.addAll(l);
        adapter.notifyDataSetChanged();
    }

    public interface OnPageListener {
        void onPullToReFresh(int page);
        void onNullData(boolean isLoad);
    }
}
