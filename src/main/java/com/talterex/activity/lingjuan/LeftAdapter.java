/*
 * Binds the top-level category list: each row shows main_name and forwards its position to the
 * single itemListerner when its root layout is clicked, which lets the activity pick the matching
 * category.
 */
package com.talterex.activity.lingjuan;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;

import java.util.List;

public class LeftAdapter extends BaseAdapter {

    private Context context;
    private List<CateGaryBean.GeneralClassifyBean> general_classify;
    public LeftAdapter(Context context, List<CateGaryBean.GeneralClassifyBean> general_classify, int itemLayout) {
        super(context, general_classify, itemLayout);
        this.context = context;
        this.general_classify = general_classify;

    }

    @Override
    public void onBind(BaseHolder holder, Object dataObj, final int position) {
        CateGaryBean.GeneralClassifyBean generalClassify = general_classify.get(position);
        final TextView tvMuluName = (TextView) holder.getView(R.id.tv_mulu_name);
        TextView tvMuluLine = (TextView) holder.getView(R.id.tv_mulu_line);
        LinearLayout rootLayout = (LinearLayout) holder.getView(R.id.root_layout);
        tvMuluName.setText(generalClassify.getMain_name());

        // setItemListerner must run before any row can be clicked, because onClick calls the
        // listener without a null check. Position is captured at bind time, so a rebound row gets
        // a new listener with its new position.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListerner.setLister(position);
            }
        });


    }

    itemListerner itemListerner;
    public void setItemListerner(itemListerner itemListerner){
        this.itemListerner = itemListerner;
    }

    public interface itemListerner{
        public void setLister(int position);
    }
}
