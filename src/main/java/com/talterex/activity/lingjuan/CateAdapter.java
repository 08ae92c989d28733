/*
 * Binds each second-level category row: it shows the row's name and fills a nested three-column
 * grid with a CateSonAdapter over that row's info items. The cid given at construction is handed
 * unchanged to every nested adapter, so all grids built by one CateAdapter share the parent
 * category's id.
 */
package com.talterex.activity.lingjuan;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.utils.ContextHelper;

import java.util.List;

public class CateAdapter extends BaseAdapter {
    private Context context;
    private List<CateGaryBean.GeneralClassifyBean.DataBean> sonData;

    public List<CateGaryBean.GeneralClassifyBean.DataBean> getSonData() {
        return sonData;
    }

    public void setSonData(List<CateGaryBean.GeneralClassifyBean.DataBean> sonData) {
        this.sonData = sonData;
    }
    private String cid;
    public CateAdapter(Context context, List<CateGaryBean.GeneralClassifyBean.DataBean> sonData, int itemLayout,String cid) {
        super(context, sonData, itemLayout);
        this.context = context;
        this.sonData = sonData;
        this.cid = cid;
    }

    @Override
    public void onBind(BaseHolder holder, Object dataObj, int position) {
        // The item comes from sonData by position and dataObj is ignored, so a list swapped in
        // through setSonData is the one that later binds read.
        CateGaryBean.GeneralClassifyBean.DataBean data = sonData.get(position);
        RecyclerView rvDride = (RecyclerView) holder.getView(R.id.rv_dride);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(data.getNext_name());
        // A fresh layout manager and nested adapter are created on every bind, so a recycled
        // holder never keeps the grid of the row it showed before.
        rvDride.setLayoutManager(new GridLayoutManager(ContextHelper.getContext(),3));
        List<CateGaryBean.GeneralClassifyBean.DataBean.InfoBean> info = data.getInfo();

        rvDride.setAdapter(new CateSonAdapter(context,info,R.layout.categary_right_son_item,cid));
    }
}
