/*
 * Binds Charter items as a contents list. Each row shows either a top-level heading or a child
 * entry, depending on the item's isChild flag. Both views get the same combined
 * title-and-description text.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.Charter;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class CharterMuluAdapter extends BaseListAdapter<Charter> {

    public CharterMuluAdapter(Context context, List<Charter> list, int layoutId, OnAdapterClickListener<Charter> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final Charter bean, OnAdapterClickListener<Charter> listener) {
        TextView title=vh.findViewById(R.id.title);
        String s=bean.getNews_title()+"  "+bean.getNews_desc();
        title.setText(s);

        TextView content=vh.findViewById(R.id.content);
        content.setText(s);

        // Exactly one of the two views is visible per row: a child item hides title and shows
        // content, and a parent does the opposite. Both visibilities are set on every bind, so a
        // reused row view does not keep the previous item's state.
        title.setVisibility(bean.getIsChild()? View.GONE:View.VISIBLE);
        content.setVisibility(bean.getIsChild()?View.VISIBLE:View.GONE);
    }
}
