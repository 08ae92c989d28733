/*
 * Caches a row view and its child views for list adapters. get either inflates a new row and
 * stores the holder in the view's tag, or recovers that holder from a recycled view and updates
 * its position. findViewById looks each child up once and serves later calls from the SparseArray.
 */
package com.talterex.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    private final SparseArray<View> mViews;
    private int position;

    private View mConvertView;
    /**
     * This is a caller-owned extra tag, separate from the View tag that holds this holder.
     */
    private Object tag;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<>();
        // Inflated with attachToRoot false, so the parent's layout params apply while the adapter
        // returns the view itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // setTag
        mConvertView.setTag(this);
        setPosition(position);
    }

    public static ViewHolder get(int position, View convertView, ViewGroup parent, Context context, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            // Only the constructor sets a View tag here, so a convertView whose tag is anything
            // else fails this cast.
            ViewHolder loadingViewHolder = (ViewHolder) convertView.getTag();
            loadingViewHolder.setPosition(position);
            return loadingViewHolder;
        }
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        // A null result is cached too, and SparseArray returns null for it, so an id absent from
        // the layout is searched again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
