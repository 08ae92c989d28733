/*
 * Checks the URI in a fixed order: the file scheme, then a document from the media documents
 * provider, then any other URI. The last two go through getDataColumn, which gives null when no
 * row comes back or the query throws.
 */
package com.talterex.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked image or video: a file URI gives its path, a media URI (a plain
 * content URI or a media document) the file the media store records for it.
 */
public class UriToPathHelper {

    private UriToPathHelper() {
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A media document id is "type:id", so "video:42" selects the video table and row _ID
            // 42.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Images is the default, so any type other than video or audio is looked up among
            // images.
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        // Other URIs, such as plain content URIs, are queried as they are, with no selection.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor even when the return inside try has already run
            // or the query failed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
