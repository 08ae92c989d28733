/*
 * Renders each goods detail section as an optional block of HTML-formatted text, followed by an
 * optional nested list of detail images. On every bind the nested list gets a fresh ImageAdapter
 * over the bean's detail_img strings, with a listener that ignores clicks.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.GoodsChildDetailBean;
import com.talterex.utils.TextHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.List;

public class GoodsDetailAdapter extends BaseListAdapter<GoodsChildDetailBean> {
    private Context context;

    public GoodsDetailAdapter(Context context, List<GoodsChildDetailBean> list, int layoutId, OnAdapterClickListener<GoodsChildDetailBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final GoodsChildDetailBean bean, OnAdapterClickListener<GoodsChildDetailBean> onAdapterClickListener) {
        TextView text = (TextView) holder.findViewById(R.id.text);
        View images = holder.findViewById(R.id.images);
        ListViewFitScrollView listview = (ListViewFitScrollView) images.findViewById(R.id.listview);

        // Visibility is set in both branches because rows are recycled and may still hold the
        // state of a previous bean.
        if (TextHelper.isEmpty(bean.goods_detail)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the markup in goods_detail as styled text instead of showing
            // the tags literally.
            text.setText(Html.fromHtml(bean.goods_detail));
        }

        // A null or empty image list hides the whole images block. The old adapter stays on
        // listview but is not shown.
        if (bean.detail_img == null || bean.detail_img.size() == 0) {
            images.setVisibility(View.GONE);
        } else {
            images.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(context, bean.detail_img, R.layout.item_image, new OnAdapterClickListener<String>() {
                @Override
                public void onParentClick(String bean) {

                }

                @Override
                public void onChildClick(View v) {

                }
            });
            listview.setAdapter(imageAdapter);
        }
    }
}
