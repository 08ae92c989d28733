/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app: a content: Uri
 * for a file, through the app's FileProvider (authority: the package name + ".provider").
 */
package com.jph.takephoto.uitl;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class TUriParse {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
