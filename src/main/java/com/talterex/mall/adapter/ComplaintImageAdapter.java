/*
 * Binds a list of strings, each an image location, to rows built from the given layout. convert
 * finds the row's image view and loads the row's string into it through Glide1 with the
 * application context. The click listener goes to the base adapter unchanged.
 */
package com.talterex.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class ComplaintImageAdapter extends BaseListAdapter<String> {

    public ComplaintImageAdapter(Context context, List<String> data, int layoutid, OnAdapterClickListener<String> onclickLis) {
        super(context, data, layoutid, onclickLis);
    }

    @Override
    protected void convert(ViewHolder holder, int position, String data, OnAdapterClickListener<String> onClickLis) {
        ImageView imageView = holder.findViewById(R.id.image);
        Glide1.with(ContextHelper.getContext()).load(data).into(imageView);
    }
}
