/*
 * ListView adapter over a caller-supplied list and a single row layout. getView obtains a reused
 * or freshly inflated ViewHolder, passes it to both convert hooks, and sets a row click that
 * forwards the item to the optional listener. Subclasses must implement the position-first
 * convert; the item-first overload is an empty hook they may override.
 */
package com.talterex.base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> list;

    private Context context;
    private int layoutId;

    private OnAdapterClickListener onAdapterClickListener;

    public BaseListAdapter(Context context, List<T> mDatas, int layoutId, OnAdapterClickListener<T> onAdapterClickListener) {
        this.context = context;
        this.list = mDatas;
        this.layoutId = layoutId;
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ViewHolder.get inflates layoutId only when convertView is null; otherwise it reuses the
        // holder kept in the recycled view's tag.
        final ViewHolder holder = ViewHolder.get(position, convertView, parent, context, layoutId);
        Log.d("tag", "position = " + position);
        convert(holder, position, list.get(position), onAdapterClickListener);
        // Both convert overloads run for every row, with the abstract one first.
        convert(holder, list.get(position), position, onAdapterClickListener);
        // A new listener replaces the old one on a recycled row. list.get(position) is read at
        // click time, so it sees any change made to the list after binding.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onParentClick(list.get(position));
                }
            }
        });
        return holder.getConvertView();
    }

    public List<T> getList() {
        return list;
    }

    protected abstract void convert(ViewHolder holder, int position, T t, OnAdapterClickListener<T> onAdapterClickListener);

    protected void convert(ViewHolder holder, T t, int position, OnAdapterClickListener<T> onAdapterClickListener) {
    }
}
