/*
 * Renders slots for an editable banner list. A slot with an empty url shows an add placeholder and
 * an upload button, and a filled slot shows its image and a delete button. Upload opens a pop
 * activity for result; delete removes the bean from the shared list and redraws.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.GoodsBannerBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;

import java.util.List;

public class GoodsBannerAdapter extends BaseListAdapter<GoodsBannerBean> {
    private Context context;

    public GoodsBannerAdapter(Context context, List<GoodsBannerBean> list, int layoutId, OnAdapterClickListener<GoodsBannerBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final GoodsBannerBean bean, OnAdapterClickListener<GoodsBannerBean> onAdapterClickListener) {
        Button button = (Button) holder.findViewById(R.id.button);
        ImageView banner = (ImageView) holder.findViewById(R.id.banner);
        if (TextHelper.isEmpty(bean.url)) {
            Glide1.with(context).load(R.mipmap.goods_banner_add).into(banner);
            button.setText("上传");
        } else {
            Glide1.with(context).load(bean.url).into(banner);
            button.setText("删除");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextHelper.isEmpty(bean.url)) {
                    // The request code is the slot's list index plus 10000, so the third slot
                    // sends 10002 and the code identifies which slot asked.
                    StartActivityHelper.startPopActivityForResult(context, null, list.indexOf(bean) + 10000);
                } else {
                    // Removal is by bean, so every later slot shifts down one position before the
                    // redraw.
                    list.remove(bean);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
