/*
 * Binds one editable property group per PropertyParentTopBean: a name field tracked by a
 * TextWatcher and a nested list of values shown by GoodsPropertyTopChildAdapter. button2 appends
 * an empty value only when every existing value is filled in. button1 removes the whole group from
 * the shared list and tells the outer listener. The current name watcher is stored as the holder's
 * tag, so a recycled row stops writing into its previous bean.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.PropertyChildTopBean;
import com.talterex.mall.online.bean.PropertyParentTopBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.List;

public class GoodsPropertyTopAdapter extends BaseListAdapter<PropertyParentTopBean> {
    private Context context;

    public GoodsPropertyTopAdapter(Context context, List<PropertyParentTopBean> list, int layoutId, OnAdapterClickListener<PropertyParentTopBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final PropertyParentTopBean bean, final OnAdapterClickListener<PropertyParentTopBean> onAdapterClickListener) {
        ListViewFitScrollView listview = (ListViewFitScrollView) holder.findViewById(R.id.listview);
        EditText property_name = (EditText) holder.findViewById(R.id.property_name);

        Button button1 = (Button) holder.findViewById(R.id.button1);
        Button button2 = (Button) holder.findViewById(R.id.button2);

        // Declared final so that the button2 handler can notify this same child adapter after
        // appending to bean.propertyChildTopBeans.
        final GoodsPropertyTopChildAdapter goodsPropertyTopChildAdapter = new GoodsPropertyTopChildAdapter(context, bean.propertyChildTopBeans, R.layout.view_property_value, new OnAdapterClickListener<PropertyChildTopBean>() {
            @Override
            public void onParentClick(PropertyChildTopBean bean) {

            }

            @Override
            public void onChildClick(View v) {

            }
        });
        listview.setAdapter(goodsPropertyTopChildAdapter);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is blocked while any value is empty, so at most one blank value exists at
                // a time. For example, the values "red" and "" show the toast, while an empty list
                // gets its first blank entry.
                boolean isHasNull = false;
                for (PropertyChildTopBean data : bean.propertyChildTopBeans) {
                    if (TextHelper.isEmpty(data.propertyValue)) {
                        isHasNull = true;
                        break;
                    }
                }

                if (!isHasNull) {
                    bean.propertyChildTopBeans.add(new PropertyChildTopBean());
                    goodsPropertyTopChildAdapter.notifyDataSetChanged();
                } else {
                    ToastHelper.makeText(ContextHelper.getContext(), "请先填写已添加的参数");
                }
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer listener is called after the list has shrunk, so it sees the group
                // already removed.
                list.remove(bean);
                notifyDataSetChanged();
                onAdapterClickListener.onChildClick(v);
            }
        });

        // Here the tag is a single TextWatcher, not a list. On the first bind it is null, and no
        // watcher from this adapter is attached yet.
        property_name.removeTextChangedListener((TextWatcher) holder.getTag());
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                bean.propertyName = content;
            }
        };
        property_name.addTextChangedListener(nameWatcher);
        holder.setTag(nameWatcher);
        // setText runs after the new watcher is attached, so it writes the same name back into
        // this bean; a null propertyName becomes an empty string.
        property_name.setText(bean.propertyName);
    }
}
