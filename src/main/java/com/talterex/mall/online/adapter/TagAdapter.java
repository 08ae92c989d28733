/*
 * Renders either labels or categories as editable rows, chosen once by parentType: 0 uses the
 * label fields of TagBean, and any other value uses the category fields. Each row's edit button
 * packs the matching id and name into a Bundle and starts the tag edit screen for a result with
 * request code 100. The delete button sends the matching id to the shared Web object's deleteTag
 * or deleteClass.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.TagBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.web.Web;

import java.util.List;

/**
 * 标签Adapter
 */

public class TagAdapter extends BaseListAdapter<TagBean> {

    /**
     * One Web instance serves every row, and delete clicks call it straight from the adapter.
     */
    private Web web;
    private int parentType;//0标签1分类

    /**
     * The context goes only to the superclass; the edit click uses ContextHelper.getContext()
     * instead.
     */
    public TagAdapter(Context context, List<TagBean> localList, int parentType, int layoutId, Web web, OnAdapterClickListener<TagBean> listener) {
        super(context, localList, layoutId, listener);
        this.parentType = parentType;
        this.web = web;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final TagBean bean, final OnAdapterClickListener<TagBean> listener) {
        Button edit = (Button) viewHolder.findViewById(R.id.edit);
        Button delete = (Button) viewHolder.findViewById(R.id.delete);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("parentType", parentType);
                // Same test as the display branch below, so any parentType other than 0 sends
                // category keys, not only 1.
                if (parentType == 0) {
                    bundle.putString("label_id", bean.label_id);
                    bundle.putString("label_name", bean.label_name);
                } else {
                    bundle.putString("category_id", bean.category_id);
                    bundle.putString("category_name", bean.category_name);
                }

                // Request code 100 identifies this edit when the result returns to the starting
                // activity.
                StartActivityHelper.startTagEditActivityForResult(ContextHelper.getContext(), bundle, 100);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion starts at once on click; this adapter shows no confirmation first.
                if (parentType == 0) {
                    web.deleteTag(bean.label_id);
                } else {
                    web.deleteClass(bean.category_id);
                }
            }
        });

        TextView text = (TextView) viewHolder.findViewById(R.id.tag);
        // The shown text is read from the same label or category fields that the edit and delete
        // buttons use.
        if (parentType == 0) {
            text.setText(bean.label_name);
        } else {
            text.setText(bean.category_name);
        }
    }

}
