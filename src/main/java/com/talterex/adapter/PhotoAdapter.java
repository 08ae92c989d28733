/*
 * Shows a grid of picked photos followed by one trailing add cell, with the total number of cells
 * capped at max. getItemCount returns the path count plus one, limited to max. getItemViewType
 * marks the position right after the last photo as the add cell, so once max photos are present
 * the add cell is no longer reached. Photo cells load their image with Glide and report close taps
 * by position. The add cell shows how many photos are picked out of max. Taps on a whole cell go
 * through the holder to OnItemClickListener.
 */
package com.talterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {


    /**
     * Replaced by the constructor value; it caps the total number of cells and is shown as the
     * denominator of the add cell's count.
     */
    public int max = 9;

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnCloseOnclick closeListener;

    public PhotoAdapter(Context context, ArrayList<String> paths, int max) {
        this.photoPaths = paths;
        this.mContext = context;
        this.max = max;
        inflater = LayoutInflater.from(mContext);
    }

    public ArrayList<String> getPhotoPaths() {
        if (photoPaths == null) {
            return new ArrayList<>();
        }
        return photoPaths;
    }

    public void setPhotoPaths(ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.item_add, parent, false);
                break;
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.item_comment_photo, parent, false);
                break;
        }
        // The holder keeps the item listener it receives here, so setOnItemClickListener must be
        // called before holders are created for its taps to be reported.
        PhotoViewHolder holder = new PhotoViewHolder(view, onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            String photo = photoPaths.get(position);
            Glide.with(mContext).load(photo).thumbnail(0.1f).into(holder.ivPhoto);
            holder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // closeListener must be set before any close tap. The position reported is the
                    // one from bind time.
                    closeListener.oncloseOnclick(position);
                }
            });
        }

        if (getItemViewType(position) == TYPE_ADD) {
            if (UIUtils.isListEmpty(photoPaths)) {
                // For example, with max 9 and three photos the label reads 上传照片3/9; an empty list
                // shows 0.
                holder.tv_num.setText("上传照片" + 0 + "/" + max);
            } else {
                holder.tv_num.setText("上传照片" + photoPaths.size() + "/" + max);
            }
        }

    }

    @Override
    public int getItemCount() {
        // With max 9 and 3 photos this gives 4 cells, the last being the add cell. With 9 photos,
        // 10 is capped to 9, so every cell is a photo.
        int count = photoPaths.size() + 1;
        if (count > max) {
            return max;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == photoPaths.size() && position != max) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View vSelected;
        private ImageView ivPhoto;
        private OnItemClickListener onItemClickListener;
        private TextView tv_num;

        public PhotoViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnCloseOnclick {
        public void oncloseOnclick(int position);
    }

    public void setOnCloseOnclickListener(OnCloseOnclick onCloseOnclickListener) {
        this.closeListener = onCloseOnclickListener;
    }
}
