/*
 * Adapts a list of AddressBean subtypes to a wheel. It shows each item's getName() as its text and
 * returns the item itself by index, so a dialog can read back the chosen object rather than its
 * label.
 */
package com.talterex.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talterex.R;
import com.talterex.wheel.address.AddressBean;
import com.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 通用对象滚轮Adapter
 */
public class CommonObjectWheelAdapter<T extends AddressBean> extends AbstractWheelTextAdapter {

    /**
     * Held by reference, not copied, so clear and addAll on the caller's list change what
     * getItemText and getItemsCount return.
     */
    private List<T> list;

    protected CommonObjectWheelAdapter(Context context, List<T> list) {
        // Defaults maxsize to 20 and minsize to 12.
        this(context, list, 20, 12);
    }

    protected CommonObjectWheelAdapter(Context context, List<T> list, int maxsize, int minssize) {
        super(context, R.layout.item_wheel_text, 0, 0, maxsize, minssize);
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
        return list.get(index).getName();
    }

    protected T getItemObject(int index) {
        return list.get(index);
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }
}
