/*
 * Binds parent recycling categories, each row holding a nested grid of its child categories that
 * SonCateAdapter binds. The type string picks the child layout: "yuyue" gives a two-column grid of
 * categary_dialog_son_item, and any other value gives a four-column grid of
 * categary_right_son_item. The same type is handed to the child adapter so its bind branch matches
 * the chosen layout.
 */
package com.talterex.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.BigNewRecycleBean;
import com.talterex.utils.ContextHelper;

import java.util.List;

public class RecycleCateAdapter extends BaseAdapter<BigNewRecycleBean> {

    private String type;
    /**
     * The same list reference that the constructor hands to the base adapter.
     */
    List<BigNewRecycleBean> bigNewRecycleBeans;

    public RecycleCateAdapter(Context mContext, List mDataList, int layoutResId, String type) {
        super(mContext, mDataList, layoutResId);
        this.bigNewRecycleBeans = mDataList;
        this.type = type;
    }

    @Override
    public void onBind(BaseHolder holder, BigNewRecycleBean bigNewRecycleBean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        RecyclerView rv_son_cate = holder.getView(R.id.rv_son_cate);
        tv_name.setText(bigNewRecycleBean.category_name);
        //回收子分类
        if ("yuyue".equals(type)) {
            // A new layout manager and child adapter are created on every bind, so a reused row
            // never shows the children of the category it held before.
            GridLayoutManager recycleLayoutManager = new GridLayoutManager(ContextHelper.getContext(), 2);
            rv_son_cate.setLayoutManager(recycleLayoutManager);
            List<BigNewRecycleBean.dataBean> lists = bigNewRecycleBean.child;
            SonCateAdapter sonCateAdapter = new SonCateAdapter(ContextHelper.getContext(), lists, R.layout
                    .categary_dialog_son_item, type);
            rv_son_cate.setAdapter(sonCateAdapter);
        } else {
            GridLayoutManager sortLayoutManager = new GridLayoutManager(ContextHelper.getContext(), 4);
            rv_son_cate.setLayoutManager(sortLayoutManager);
            List<BigNewRecycleBean.dataBean> lists = bigNewRecycleBean.child;
            SonCateAdapter sonCateAdapter = new SonCateAdapter(ContextHelper.getContext(), lists, R.layout
                    .categary_right_son_item, type);
            rv_son_cate.setAdapter(sonCateAdapter);
        }
    }
}
