/*
 * Stand-in for the image banner library (com.youth.banner, 1.x calls), written for this app:
 * loads one banner image into the view the banner made for it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
