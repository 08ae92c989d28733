/*
 * Adapts a list of strings to a wheel using the same item layout as the object adapter, with
 * default sizes 24 and 14; each item's text is the string at its index.
 */
package com.talterex.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talterex.R;
import com.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 滚轮Adapter
 */
public class CommonTextWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * Held by reference, so DateWheelDialog's in-place refills of its lists show through this
     * adapter.
     */
    private List<String> list;

    protected CommonTextWheelAdapter(Context context, List<String> list) {
        this(context, list, 0, 24, 14);
    }

    protected CommonTextWheelAdapter(Context context, List<String> list, int imageResource, int maxsize, int minssize) {
        super(context, R.layout.item_wheel_text, 0, imageResource, maxsize, minssize);
        this.list = list;
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // throwing.
        return "" + list.get(index);
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }
}
