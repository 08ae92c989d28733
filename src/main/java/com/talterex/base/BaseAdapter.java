package com.talterex.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one row per item. Rows use the single layout given, or, with
 * several layouts, the one at the index that getItemViewType returns. getData is the live list:
 * change it and notify.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    private List<T> datas;
    private int[] layoutIds;

    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, new int[]{layoutId});
    }

    public BaseAdapter(Context context, List<T> datas, int[] layoutIds) {
        this.context = context;
        this.datas = datas;
        this.layoutIds = layoutIds;
    }

    /**
     * Fills the row for data, the item at position.
     */
    public abstract void onBind(BaseHolder holder, T data, int position);

    public List<T> getData() {
        return datas;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseHolder.getHolder(context, parent, layoutIds[viewType]);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        onBind(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
