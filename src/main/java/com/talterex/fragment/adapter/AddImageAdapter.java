/*
 * Binds each picked-image slot of a grid from a string map keyed by ImageAddHelper.Key names. A
 * slot whose isAdd entry is "1" shows the image at its path with a delete button. A loading view
 * appears on that slot while its url entry is still empty. Any other slot shows the add
 * placeholder image. Both the delete button and the whole slot forward clicks to the same
 * listener, carrying the slot's map as the view tag. The listener therefore tells the actions
 * apart by the view and reads the item from its tag.
 */
package com.talterex.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.Glide1;
import com.talterex.utils.ImageAddHelper;

import java.util.HashMap;
import java.util.List;

public class AddImageAdapter extends BaseListAdapter<HashMap<String, String>> {

    private Context context;

    public AddImageAdapter(Context context, List<HashMap<String, String>> datas, int layoutId, OnAdapterClickListener<HashMap<String, String>> onAdapterClickListener) {
        super(context, datas, layoutId, onAdapterClickListener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final HashMap<String, String> t, final OnAdapterClickListener<HashMap<String, String>> onAdapterClickListener) {
        ImageView imageShow = (ImageView) viewHolder.findViewById(R.id.image_show);
        View clickView = viewHolder.findViewById(R.id.click_view);
        View loadView = viewHolder.findViewById(R.id.image_load);
        ImageView del = (ImageView) viewHolder.findViewById(R.id.image_del);
        // Any value other than "1", null included, makes this the add slot.
        String isAddy = t.get(ImageAddHelper.Key.isAdd.toString());
        Log.d("tag", "isAdd:" + "1".equals(isAddy));
        if ("1".equals(isAddy)) {
            Glide1.with(context).load(t.get(ImageAddHelper.Key.path.toString())).into(imageShow);
            del.setVisibility(View.VISIBLE);
            // For example, a map with a path but no url shows the spinner; once a url is stored,
            // the next bind hides it.
            loadView.setVisibility(TextUtils.isEmpty(t.get(ImageAddHelper.Key.url.toString())) ? View.VISIBLE : View.GONE);
        } else {
            // The resource id is boxed so the load call receives an Integer.
            Glide1.with(context).load(Integer.valueOf(R.mipmap.add_img)).into(imageShow);
            // Both extra views are hidden here because the add slot has no image to delete or
            // upload.
            del.setVisibility(View.GONE);
            loadView.setVisibility(View.GONE);
        }
        // Tags are set on every bind so that a click always reports the map of the current item.
        clickView.setTag(t);
        del.setTag(t);
        // The listener parameter is final so these anonymous handlers can capture it.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onChildClick(v);
            }
        });
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onChildClick(v);
            }
        });
    }
}
