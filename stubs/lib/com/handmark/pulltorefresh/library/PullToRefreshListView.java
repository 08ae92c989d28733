/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh), written for this app:
 * a PullToRefreshBase around a ListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes (divider, selector...) go to the list too. It takes another id, so
        // that findViewById with the layout's id finds this frame, and leaves visibility and
        // padding to the frame.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setVisibility(VISIBLE);
        listView.setPadding(0, 0, 0, 0);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
