/*
 * Lists coin-change records with their info text and time. The amount column is formatted
 * according to a type value fixed when the adapter is constructed.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.FCoinDetailListBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class FCoinDetailListAdapter extends BaseListAdapter<FCoinDetailListBean> {

    /**
     * Sets the display mode. With 0 the row shows change_gold with an F suffix, with 1 change_num
     * with F, and with 2 change_num with a yuan sign. Any other value leaves the amount view
     * unset.
     */
    private int type;
    public FCoinDetailListAdapter(Context context, List<FCoinDetailListBean> list, int layoutId,int type, OnAdapterClickListener<FCoinDetailListBean> listen) {
        super(context, list, layoutId, listen);
        this.type=type;
    }

    @Override
    protected void convert(ViewHolder vh, int i, FCoinDetailListBean fCoinDetailListBean, OnAdapterClickListener<FCoinDetailListBean> listener) {
        TextView info= vh.findViewById(R.id.info);
        TextView time = vh.findViewById(R.id.time);
        TextView f_coin = vh.findViewById(R.id.f_coin);
        info.setText(fCoinDetailListBean.change_info);
        time.setText(fCoinDetailListBean.add_time);
        switch (type){
            case 0 :
                f_coin.setText(fCoinDetailListBean.change_gold+"F");
                break;
            case 1 :
                f_coin.setText(fCoinDetailListBean.change_num +"F");
                break;
            case 2 :
                f_coin.setText(fCoinDetailListBean.change_num+"￥");
                break;
            // Unknown types skip setText, so the amount view keeps whatever text it already had.
            default:
                break;
        }
    }
}
