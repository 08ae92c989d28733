/*
 * Adapts the banner library's ImageLoader to Glide, loading any path as a bitmap through the
 * application context rather than a screen's.
 */
package com.talterex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .asBitmap()
                .into(imageView);
    }
}
