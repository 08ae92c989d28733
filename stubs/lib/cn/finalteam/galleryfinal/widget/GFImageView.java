/*
 * Stand-in for the gallery library (cn.finalteam.galleryfinal), written for this app: the image
 * view the gallery hands to its ImageLoader.
 */
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.widget.ImageView;

public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }
}
