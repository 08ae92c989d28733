/*
 * Gives the gallery picker a Glide-based image loader for local files. Each call loads the path as
 * a file URI, resized to the requested width and height, with both caches off. It draws into the
 * view through a custom ImageViewTarget, which keeps Glide's request under a keyed tag.
 */
package com.talterex.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.talterex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;

public class GlideImageLoaders implements cn.finalteam.galleryfinal.ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int resize, int resize2) {
        Glide.with(activity)                             //配置上下文
                .load("file://" + path)      //设置图片路径
                .placeholder(defaultDrawable)            //设置占位图
                .error(defaultDrawable)                    //设置错误图片
                .override(resize, resize2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)     //禁用磁盘缓存
                .skipMemoryCache(true)                    //禁用内存缓存功能
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        // Stores the request under a resource-keyed tag instead of the view's
                        // plain tag, which leaves setTag() free for other code such as adapters.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        // Returns what setRequest stored, so Glide can find and clear the view's
                        // previous request when the view is reused for another image.
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {

    }
}
