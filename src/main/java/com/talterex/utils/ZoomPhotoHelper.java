/*
 * Shrinks a photo file in two stages: zoomPhotoBySize decodes it subsampled toward a target width,
 * then zoomPhotoByQuality re-encodes that bitmap as JPEG, lowering quality until it fits a KB
 * limit, and writes it to the target path.
 */
package com.talterex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talterex.common.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ZoomPhotoHelper {

    public static String zoomPhoto(String sourcePath) {
        // The output name is a millisecond timestamp under AppConfig.ZOOM_PATH, with width 500 and
        // a 50 KB limit; the path is returned whether or not writing succeeded.
        String path = AppConfig.ZOOM_PATH + System.currentTimeMillis() + ".jpg";
        zoomPhoto(sourcePath, path, 500, 50);
        return path;
    }

    public static void zoomPhoto(String sourcePath, String targetPath, int maxWidth, int maxSize) {
        Bitmap map = zoomPhotoBySize(sourcePath, maxWidth);
        zoomPhotoByQuality(map, maxSize, targetPath);
    }


    private static Bitmap zoomPhotoBySize(String path, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options; the real decode happens below.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        int hh = maxWidth * h / w;
        int ww = maxWidth;

        int beWidth = 0;
        int beHeight = 0;
        if ((ww == 0) || (hh == 0) || (ww >= w) || (hh >= h)) {
            options.inSampleSize = 1;
        } else if ((h > hh) || (w > ww)) {
            // Example: a 2000x1500 image with maxWidth 500 gives hh = 375, and both ratios round
            // to 4, so inSampleSize is 4 and roughly a 500x375 bitmap is decoded. An image no
            // wider than maxWidth is decoded at full size.
            beWidth = Math.round(h / (float) hh);
            beHeight = Math.round(w / (float) ww);
            options.inSampleSize = (beWidth < beHeight ? beWidth : beHeight);
        }

        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    private static void zoomPhotoByQuality(Bitmap bitmap, int maxQuality, String path) {
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // Size is counted in whole KB by integer division, so with a limit of 50 anything up
            // to 52223 bytes passes.
            while (baos.toByteArray().length / 1024 > maxQuality && options >= 0) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options--;
            }

            FileOutputStream fos = new FileOutputStream(new File(path));
            try {
                byte[] buffer = baos.toByteArray();
                fos.write(buffer, 0, buffer.length);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
