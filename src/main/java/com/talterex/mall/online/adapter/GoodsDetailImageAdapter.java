/*
 * Binds editable detail image tiles. An empty url becomes an add tile that opens a pop activity
 * for result. A filled url shows the image with a delete icon that removes the bean from the
 * shared list and redraws.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.GoodsDetailImageBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;

import java.util.List;

public class GoodsDetailImageAdapter extends BaseListAdapter<GoodsDetailImageBean> {
    private Context context;

    public GoodsDetailImageAdapter(Context context, List<GoodsDetailImageBean> list, int layoutId, OnAdapterClickListener<GoodsDetailImageBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final GoodsDetailImageBean bean, OnAdapterClickListener<GoodsDetailImageBean> onAdapterClickListener) {
        ImageView image = (ImageView) holder.findViewById(R.id.image);
        ImageView delete = (ImageView) holder.findViewById(R.id.delete);
        if (TextHelper.isEmpty(bean.url)) {
            Glide1.with(context).load(R.mipmap.add_img).into(image);
            delete.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request code is the tile's index plus 10000, so index 0 sends 10000 and
                    // the code identifies which tile asked.
                    StartActivityHelper.startPopActivityForResult(context, null, list.indexOf(bean)+10000);
                }
            });
        } else {
            Glide1.with(context).load(bean.url).into(image);
            // Clearing the click listener matters for recycled views, which may still carry the
            // add handler from an empty tile.
            image.setOnClickListener(null);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the bean shifts every later tile down one position before the
                    // redraw.
                    list.remove(bean);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
