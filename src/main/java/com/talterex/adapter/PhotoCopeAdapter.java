/*
 * Shows each string in the list as an image loaded by Glide into iv_photo. A tenth-size thumbnail
 * is displayed first while the full image loads.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoCopeAdapter extends BaseAdapter<String> {
    private Context context;

    public PhotoCopeAdapter(Context mContext, List mDataList, int layoutResId) {
        super(mContext, mDataList, layoutResId);
        context=mContext;
    }

    @Override
    public void onBind(BaseHolder holder, String data, int position) {
        ImageView iv_photo = holder.getView(R.id.iv_photo);

        Glide.with(context).load(data).thumbnail(0.1f).into(iv_photo);
    }
}
