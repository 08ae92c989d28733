/*
 * Shows a list of image URLs, loading each string into the row's ImageView through the Glide1
 * helper.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.Glide1;

import java.util.List;

public class ImageAdapter extends BaseListAdapter<String> {
    /**
     * Kept so that binds can pass the adapter's own context to Glide1.
     */
    private Context context;
    public ImageAdapter(Context context, List<String> list, int mLayoutId, OnAdapterClickListener<String> onAdapterClickListener) {
        super(context, list ,mLayoutId, onAdapterClickListener);
        this.context = context;
    }
    @Override
    protected void convert(ViewHolder holder, int position, final String url, OnAdapterClickListener<String> onAdapterClickListener) {
        ImageView image = holder.findViewById(R.id.image);
        // The row's ImageView is handed a new load on every bind, so a recycled row shows its
        // current position's URL.
        Glide1.with(context).load(url).into(image);
    }
}
