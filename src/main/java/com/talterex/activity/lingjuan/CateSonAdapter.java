/*
 * Binds the leaf entries of one second-level category as grid cells: each cell shows the entry's
 * son_name and loads its imgurl into the image view through ImageLoaderUtils.
 */
package com.talterex.activity.lingjuan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.utils.ImageLoaderUtils;

import java.util.List;

public class CateSonAdapter extends BaseAdapter {

    private Context context;
    private List<CateGaryBean.GeneralClassifyBean.DataBean.InfoBean> info;
    private String cid;

    public CateSonAdapter(Context context, List<CateGaryBean.GeneralClassifyBean.DataBean.InfoBean> info, int itemLayout,String cid) {
        super(context, info, itemLayout);
        this.context = context;
        this.info = info;
        this.cid = cid;

    }

    @Override
    public void onBind(BaseHolder holder, Object dataObj, int position) {
        // Cells read info by position rather than through dataObj; the constructor passes this
        // same list to the base class, so both refer to one list.
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        LinearLayout rlCate = (LinearLayout) holder.getView(R.id.rl_cate);
        tvName.setText(info.get(position).getSon_name());
        ImageLoaderUtils.loadImage(context,info.get(position).getImgurl(),ivImg);
        rlCate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
