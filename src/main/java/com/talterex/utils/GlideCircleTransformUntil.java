package com.talterex.utils;

import android.content.Context;

import com.talterex.glide.GlideRoundTransform;

/**
 * The rounded-corner transform under the name ImageLoaderUtils uses; radius in dp.
 */
public class GlideCircleTransformUntil extends GlideRoundTransform {

    public GlideCircleTransformUntil(Context context, int radius) {
        super(context, radius);
    }
}
