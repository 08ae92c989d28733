/*
 * Serves pages from a fixed list of views. Each page's key object is the view itself, and removing
 * a page only detaches it, so the views are reused.
 */
package com.talterex.fragment.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over views that are already built, one page per view, in list order.
 */
public class BookPagerAdapter extends PagerAdapter {
    private List<View> views;

    public BookPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent; without detaching it first, addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so the page can be shown again later.
        container.removeView((View) object);
    }
}
