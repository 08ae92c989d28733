package com.talterex.base;

import android.content.Context;

import java.util.List;

/**
 * Adapter whose items may use different layouts. The type from getItemType is handed to onBinds
 * along with the data.
 */
public abstract class MultiLayoutsBaseAdapter<T> extends BaseAdapter<T> {
    /**
     * 获取当前Item的RecyclerView中的Type
     *
     * @param position 当前Item
     * @return 当前Item的Type
     */
    public abstract int getItemType(int position);

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param data     数据
     * @param position 当前Item的位置
     * @param type     Item的Type
     */
    public abstract void onBinds(BaseHolder holder, T data, int position, int type);

    public MultiLayoutsBaseAdapter(Context context, List<T> datas, int[] res) {
        super(context, datas, res);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public void onBind(BaseHolder holder, T data, int position) {
        // The type is recomputed on every bind, so subclasses only implement getItemType.
        onBinds(holder, data, position, getItemViewType(position));
    }
}
