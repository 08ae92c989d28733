/*
 * Opens a URL with an ACTION_VIEW intent so the app that handles its scheme shows it; null or
 * empty URLs are ignored.
 */
package com.talterex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebHelper {
    public static void startWeb(Context context, String url) {
        if (TextHelper.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));//Url 就是你要打开的网址
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent); //启动浏览器
    }
}
