/*
 * Binds vote entries into list rows: number, title, start and end times, a joined or not-joined
 * marker, a finished or ongoing badge and a cover image. The click listener is only passed to the
 * base class and is not used in convert.
 */
package com.talterex.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.fragment.Bean.VoteBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class VoteAdapter extends BaseListAdapter<VoteBean> {

    public VoteAdapter(Context context, List<VoteBean> list, int layoutId, OnAdapterClickListener<VoteBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, VoteBean bean, OnAdapterClickListener<VoteBean> listener) {
        TextView vote_num = (TextView) holder.findViewById(R.id.vote_num);
        TextView vote_title = (TextView) holder.findViewById(R.id.vote_title);
        TextView add_time = (TextView) holder.findViewById(R.id.add_time);
        TextView end_time = (TextView) holder.findViewById(R.id.end_time);
        View vote_status_join = holder.findViewById(R.id.vote_status_join);
        View vote_status_joined = holder.findViewById(R.id.vote_status_joined);
        ImageView vote_over = (ImageView) holder.findViewById(R.id.vote_over);
        ImageView vote_img = (ImageView) holder.findViewById(R.id.vote_img);

        vote_num.setText(bean.getVote_num());
        vote_title.setText(bean.getVote_title());
        add_time.setText(bean.getAdd_time());
        end_time.setText(bean.getEnd_time());
        // Exactly one of the join and joined views is visible, chosen by isVote_status(); both are
        // set so a recycled row does not keep the old state.
        vote_status_join.setVisibility(bean.isVote_status()?View.GONE:View.VISIBLE);
        vote_status_joined.setVisibility(bean.isVote_status()?View.VISIBLE:View.GONE);
        // A finished vote shows finish_grey; any other vote shows ongoing_yellow.
        vote_over.setImageResource(bean.isVote_over()?R.mipmap.finish_grey:R.mipmap.ongoing_yellow);
        // The image is loaded with ContextHelper.getContext() rather than the adapter's context.
        Glide1.with(ContextHelper.getContext()).load(bean.getVote_img()).into(vote_img);
    }
}
