/*
 * Static helpers that start Glide image loads into an ImageView, mostly caching both source and
 * transformed results on disk via DiskCacheStrategy.ALL. The variants differ in the source type
 * (url string, Uri or resource id), in whether a GIF is decoded, and in the transform applied:
 * CenterCrop followed by GlideRoundTransform, a plain center crop, or GlideCircleTransformUntil.
 */
package com.talterex.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.talterex.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageLoaderUtils {

	public static void loadDiskCacheStrategyImage(Context context, String url, int radios, ImageView img){
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		Activity activity = (Activity) context;
		// 要判断Activity
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()){
			Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
					.transform(new BitmapTransformation[]{new CenterCrop(activity), new GlideRoundTransform(activity, radios)}).into(img);
		}
	}

	public static void loadRoundImage(Context context, String imgUrl, int radios, ImageView img) {
		// Unlike the Activity variant, radios is first passed through DensityUtils.px2dip, and the
		// converted value is the one given to GlideRoundTransform.
		int radios1 = DensityUtils.px2dip(context, radios);
		Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, radios1)}).into(img);
	}
	
	public static void loadImage(Context context, String url, ImageView img) {
		if (url.contains("https")) {
			Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
		}else {
			Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
		} 
	}
	
	public static void loadDiskCacheStrategyImage(Context context, String url, ImageView img){
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
	}
	
	public static void loadImageOvride(Context context, String url, ImageView img) {
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(img);;
	}
	
	public static void loadImageIntResource(Context context, int resource, ImageView img) {
		Glide.with(context).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(img);
	}
	
	public static void loadImageGif(Context context, String url, ImageView img, int resource) {
		// No disk cache strategy is set here, and the placeholder resource is shown until the GIF
		// is ready.
		Glide.with(context).load(url).asGif().placeholder(resource).into(img);
	}

	public static void loadImageResGif(Context context, int resource, ImageView img) {
		Glide.with(context).load(resource).asGif().into(img);
	}

	public static void loadImageRadius(Context context, String url, ImageView img, int redius) {
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).transform(
				new GlideCircleTransformUntil(context, redius)).into(img);
	}
	
	public static void loadImageUriRadius(Context context, Uri url, ImageView img, int redius) {
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
				.thumbnail(0.1f)
		.transform(new GlideCircleTransformUntil(context, redius)).into(img);
	}

	public static void loadImageRadiuss(Context context, String url, ImageView img, int redius) {

		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).transform(
				new GlideCircleTransformUntil(context, redius)).into(img);
	}

	public static void loadLocalResImageRadius(Context context, int imageRes, ImageView img, int redius) {
		Glide.with(context).load(imageRes).diskCacheStrategy(DiskCacheStrategy.ALL).transform(
				new GlideCircleTransformUntil(context, redius)).into(img);
	}	

}
