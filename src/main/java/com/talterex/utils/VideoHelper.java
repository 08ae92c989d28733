package com.talterex.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoHelper {

    private VideoHelper() {
    }

    /**
     * A frame from the start of the local video at path, or null when it can't be read.
     */
    public static Bitmap getLocalVideoBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
