/*
 * Stand-in for the vertical banner library (com.taobao.library), written for this app: the data
 * behind a VerticalBannerView, with the item view it makes and fills.
 */
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {

    private final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /** Makes one item view; the banner asks for two and fills them in turn. */
    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
