/*
 * Adapts a list of suggestions for a ListView. Each row shows the suggestion key as the name, and
 * city plus district as the address line. Rows are inflated once and then reused.
 */
package com.talterex.baidu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.talterex.R;

import java.util.List;

/**
 * Rows of place suggestions: the place name, and its city and district below. The list is held
 * by reference; taps are left to the ListView's item listener.
 */
public class PoiSearchAdapter extends BaseAdapter {

    private Context context;
    private List<SuggestionResult.SuggestionInfo> list;

    public PoiSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; changes to it show only after the caller notifies.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; a reused row gets its texts overwritten
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poi_search, parent, false);
        }
        SuggestionResult.SuggestionInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.poi_name)).setText(info.key);
        ((TextView) convertView.findViewById(R.id.poi_address)).setText(
                (info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
        return convertView;
    }
}
