/*
 * Binds brand entries into a full-width list. Each row's image is sized to the window width at a
 * 16:9 aspect. Tapping the image opens the online shop screen for that brand's store, passing its
 * id and name. When a brand has no logo, a text placeholder with the brand name replaces the
 * image. Each branch sets visibility on both views, so the row does not depend on what the views
 * showed before.
 */
package com.talterex.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.fragment.Bean.BrandShopsBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.DensityUtil;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class BrandShopsAdapter extends BaseListAdapter<BrandShopsBean> {

    private Context context;
    public BrandShopsAdapter(Context context, List<BrandShopsBean> datas, int layoutId, OnAdapterClickListener<BrandShopsBean> onAdapterClickListener) {
        super(context, datas, layoutId, onAdapterClickListener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final BrandShopsBean t, OnAdapterClickListener<BrandShopsBean> onAdapterClickListener) {
        // Window width in pixels from DensityUtil; it is read again on every bind.
        int width = DensityUtil.getWindowWidth(context);
        ImageView image = (ImageView) viewHolder.findViewById(R.id.image);
        // Height is width*0.5625 truncated to int, e.g. width 1080 gives 607.5, then 607.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                (int) (width*0.5625f));
        image.setLayoutParams(layoutParams);
        //进入商家的详情（线上商铺）
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle is built at click time from the captured item, so it holds that row's
                // store_id and brand_name.
                Bundle bundle = new Bundle();
                bundle.putString("store_id", t.store_id);
                bundle.putString("title", t.brand_name);
                StartActivityHelper.startOnlineShopActivity(context,bundle);
            }
        });
        // TextUtils.isEmpty treats both null and "" as having no logo.
        if (TextUtils.isEmpty(t.brand_logo)){
            // 显示文字
            viewHolder.findViewById(R.id.image_none).setVisibility(View.VISIBLE);
            TextView textView = (TextView) viewHolder.findViewById(R.id.shop_name);
            textView.setText(t.brand_name);
            image.setVisibility(View.GONE);
        } else {
            // 显示图片
            viewHolder.findViewById(R.id.image_none).setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // A logo present means the placeholder stays hidden even if an earlier bind had shown
            // it.
            Glide1.with(context).load(t.brand_logo).into(image);
        }
    }
}
