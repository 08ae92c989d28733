/*
 * Lists the subcategories the user has selected, each with its name and price range. A tap on the
 * delete icon is reported by row position to DeleteListerner. Rows are bound from dataBeanList by
 * position, not from the item the base adapter passes in, so setDataBeanList changes what the rows
 * show.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.BigNewRecycleBean;

import java.util.List;

public class SelectCateAdapter extends BaseAdapter {
    List<BigNewRecycleBean.dataBean> dataBeanList;

    public List<BigNewRecycleBean.dataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<BigNewRecycleBean.dataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public SelectCateAdapter(Context mContext, List mDataList, int layoutResId) {
        super(mContext, mDataList, layoutResId);
        this.dataBeanList=mDataList;
    }

    @Override
    public void onBind(BaseHolder holder, Object o, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        final BigNewRecycleBean.dataBean dataBean = dataBeanList.get(position);
        tv_name.setText(dataBean.category_name);
        // For example, min 5 and max 10 show as 5-10.
        tv_price.setText(dataBean.min_price + "-" + dataBean.max_price);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SetDeleteListerner must be called before any delete tap. The position is the one
                // from bind time.
                deleteListerner.setDeletePosition(position);
            }
        });
    }

    DeleteListerner deleteListerner;

    public void SetDeleteListerner(DeleteListerner deleteListerner) {
        this.deleteListerner = deleteListerner;
    }

    public interface DeleteListerner {
        void setDeletePosition(int position);
    }
}
