/*
 * Lists community tags as rows, each with a name and a delete button. The adapter keeps its own
 * reference to the tag list for the empty check and for getTagList, and passes delete clicks to a
 * callback set through setTagOnItemOnclick. The callback gets the row position and does the actual
 * removal; this adapter does not change the list itself.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.utils.UIUtils;

import java.util.List;

public class AddCommuntyListAdapter extends BaseAdapter<String> {
    /**
     * Starts as the same list that is passed to the superclass; setTagList replaces only this
     * field.
     */
    private List<String> tagList;
    private TagDeleteOnclickListerner listerner;
    private Context context;

    public AddCommuntyListAdapter(Context context, List tagList, int itemLayoutId) {
        super(context, tagList, itemLayoutId);
        this.tagList = tagList;
        this.context = context;
    }

    /**
     * Returns null rather than an empty list when UIUtils.isListEmpty reports it empty, so callers
     * must check for null.
     */
    public List<String> getTagList() {
        if (UIUtils.isListEmpty(tagList)) {
            return null;
        }
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    @Override
    public void onBind(BaseHolder holder, String item, final int position) {
        TextView tag = (TextView) holder.getView(R.id.tv_shequ_name);
        TextView delete = (TextView) holder.getView(R.id.tv_delete);
        tag.setText(item);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list gets a toast instead of a callback.
                if (tagList.isEmpty()) {
                    Toast.makeText(context, "还没有要删除的标签哦", Toast.LENGTH_SHORT).show();
                } else {
                    // The callback must already be set through setTagOnItemOnclick; the position
                    // is the one captured when the row was bound.
                    listerner.setTagDelete(position);
                }
            }
        });
    }

    public interface TagDeleteOnclickListerner {
        void setTagDelete(int position);
    }

    public void setTagOnItemOnclick(TagDeleteOnclickListerner listerner) {
        this.listerner = listerner;
    }

}
