/*
 * Binds one editable property value row, keeping each row's EditText and its bean's propertyValue
 * in step and letting the user remove rows from the shared list. Each bind first detaches the
 * TextWatcher left on a recycled row through the holder tag. It then attaches a fresh watcher tied
 * to the current bean, and only after that fills in the text.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.PropertyChildTopBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ToastHelper;

import java.util.List;

public class GoodsPropertyTopChildAdapter extends BaseListAdapter<PropertyChildTopBean>{
    public GoodsPropertyTopChildAdapter(Context context, List<PropertyChildTopBean> list, int mLayoutId, OnAdapterClickListener<PropertyChildTopBean> onAdapterClickListener) {
        super(context, list ,mLayoutId, onAdapterClickListener);
    }
    @Override
    protected void convert(ViewHolder holder, final int position, final PropertyChildTopBean bean, OnAdapterClickListener<PropertyChildTopBean> onAdapterClickListener) {
        EditText propertyValue = holder.findViewById(R.id.property_value);
        ImageView delete = holder.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one entry must remain; with a single entry the click only shows a toast
                // and leaves the list untouched.
                if(list.size() > 1){
                    // Removal goes by equals on the bean, and then the whole list is redrawn.
                    list.remove(bean);
                    notifyDataSetChanged();
                }else{
                    ToastHelper.makeText(ContextHelper.getContext(), "不能删除唯一参数项");
                }
            }
        });
        // Without this, a recycled row would keep writing edits into the bean it showed before.
        propertyValue.removeTextChangedListener((TextWatcher) holder.getTag());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                bean.propertyValue = text;
            }
        };
        propertyValue.addTextChangedListener(textWatcher);
        holder.setTag(textWatcher);
        // The watcher is already attached, so this call also writes the same value back into
        // bean.propertyValue.
        propertyValue.setText(bean.propertyValue);
    }
}
