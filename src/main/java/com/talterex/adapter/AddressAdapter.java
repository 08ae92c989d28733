/*
 * Binds saved delivery addresses to rows with name, phone, full address and a default marker, and
 * wires edit and delete buttons. Edit opens the address edit screen for a result, passing the
 * address id, community id and the type string given to the constructor. Delete hands the address
 * id straight to the Web instance passed in, which performs the request.
 */
package com.talterex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.AddressBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.web.Web;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<AddressBean> {

    /**
     * Web instance used only to send delete requests for a row's address.
     */
    private Web web;
    /**
     * Passed through unchanged to the edit screen under the key "type".
     */
    private String type;

    public AddressAdapter(Context context,
                          List<AddressBean> list,
                          int layoutId,
                          Web web,
                          String type,
                          OnAdapterClickListener<AddressBean> listener) {
        super(context, list, layoutId, listener);
        this.web = web;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, int position, AddressBean bean, OnAdapterClickListener<AddressBean> listener) {
        TextView user_name = holder.findViewById(R.id.user_name);
        TextView user_mobile = holder.findViewById(R.id.user_mobile);
        TextView address = holder.findViewById(R.id.address);
        TextView default_info = holder.findViewById(R.id.default_info);

        LinearLayout edit_layout = holder.findViewById(R.id.edit_layout);
        ImageView edit = holder.findViewById(R.id.edit);
        ImageView delete = holder.findViewById(R.id.delete);

        // Forced visible on every bind, so the edit and delete icons always show in this list.
        edit_layout.setVisibility(View.VISIBLE);

        user_name.setText(bean.user_name);
        user_mobile.setText(bean.user_mobile);
        // Joins the parts with no separators, so a province "广东省" and a city "深圳市" run together as
        // "广东省深圳市…", and a null part prints as null.
        address.setText(bean.user_province + bean.user_city + bean.user_district + bean.user_address);
        // is_default must not be null, since equals is called on it; only "1" shows the default
        // marker.
        if (bean.is_default.equals("1")) {
            default_info.setVisibility(View.VISIBLE);
        } else {
            default_info.setVisibility(View.GONE);
        }

        edit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("address_id", bean.address_id);
                                        bundle.putString("communtyId", bean.community_id);
                                        bundle.putString("type", AddressAdapter.this.type);
                                        // Opens the edit screen with request code 0 through the
                                        // app-wide context from ContextHelper.
                                        StartActivityHelper.startAddressEditActivityForResult(ContextHelper.getContext(), bundle, 0);
                                    }
                                }
        );
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete at once, with no confirmation here; the row stays in the list
                // until the adapter's data changes elsewhere.
                web.deleteAddress(bean.address_id);
            }
        });
    }

}
