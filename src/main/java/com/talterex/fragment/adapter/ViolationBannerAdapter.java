/*
 * Supplies ViolationBean items to a vertical scrolling banner. Each item uses the platform
 * simple_list_item_1 row, shows the store nickname and forwards taps to an optional listener given
 * to the constructor.
 */
package com.talterex.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talterex.fragment.Bean.ViolationBean;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

public class ViolationBannerAdapter extends BaseBannerAdapter<ViolationBean> {
    private OnVerticalBannerViewClickListener clickListener;

    public ViolationBannerAdapter(List<ViolationBean> mData, OnVerticalBannerViewClickListener listener) {
        super(mData);
        this.clickListener = listener;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent; setItem then fills the platform text1 view.
        return mInflater.inflate(android.R.layout.simple_list_item_1, null);
    }

    @Override
    public void setItem(View contentView, final ViolationBean data) {
        TextView textView = (TextView) contentView.findViewById(android.R.id.text1);
        // store_info is dereferenced directly, so every item must have it.
        textView.setText(data.store_info.nickname);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on the item are ignored.
                if (clickListener != null) {
                    clickListener.onClick(data);
                }
            }
        });
    }

    public interface OnVerticalBannerViewClickListener {
        void onClick(ViolationBean data);
    }
}
