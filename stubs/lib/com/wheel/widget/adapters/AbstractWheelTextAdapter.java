/*
 * Stand-in for the wheel widget library (com.wheel.widget), written for this app. Builds one
 * item view per index, from the given layout and text view id, or a plain TextView when the
 * layout id is 0. The item at currentIndex starts at maxsize, the rest at minsize.
 */
package com.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class AbstractWheelTextAdapter {

    /** Text sizes (sp) of the centred item and of the others, as last given to a constructor. */
    public static int maxsize = 24;
    public static int minsize = 14;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int currentIndex;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        AbstractWheelTextAdapter.maxsize = maxsize;
        AbstractWheelTextAdapter.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            if (itemResourceId != 0) {
                view = inflater.inflate(itemResourceId, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                view = text;
            }
        }
        View found = itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view;
        if (found instanceof TextView) {
            TextView text = (TextView) found;
            text.setText(getItemText(index));
            text.setTextSize(index == currentIndex ? maxsize : minsize);
            if (!textViews.contains(text)) {
                textViews.add(text);
            }
        }
        return view;
    }

    /** The text views made so far, one per item shown. */
    public ArrayList<View> getTestViews() {
        return textViews;
    }
}
