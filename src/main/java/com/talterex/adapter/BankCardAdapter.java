/*
 * Binds bank cards to rows showing bank name, card number and a default marker, with a delete
 * button. A click on delete passes the card id directly to the Web instance given to the
 * constructor, which performs the request.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.BankCardBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.web.Web;

import java.util.List;

public class BankCardAdapter extends BaseListAdapter<BankCardBean> {

    /**
     * Used only for the delete request of each row.
     */
    private Web web;


    public BankCardAdapter(Context context, List<BankCardBean> list, int layoutId, Web web, OnAdapterClickListener<BankCardBean> listener) {
        super(context, list, layoutId, listener);
        this.web = web;
    }

    @Override
    protected void convert(ViewHolder holder, int position, BankCardBean bean, OnAdapterClickListener<BankCardBean> listener) {
        TextView bank_name = holder.findViewById(R.id.bank_name);
        TextView card_num = holder.findViewById(R.id.card_num);
        TextView default_info = holder.findViewById(R.id.default_info);
        ImageView delete = holder.findViewById(R.id.delete);

        bank_name.setText(bean.bank_name);
        card_num.setText(bean.card_num);
        // is_default must not be null, since equals is called on it; only "1" shows the marker.
        if (bean.is_default.equals("1")) {
            default_info.setVisibility(View.VISIBLE);
        } else {
            default_info.setVisibility(View.GONE);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes without asking for confirmation; the row does not change until the list
                // data is updated outside this adapter.
                web.deleteBankCard(bean.card_id);
            }
        });
    }
}
