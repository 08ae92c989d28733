/*
 * Names cache files for a video-cache proxy from their URL.
 */
package com.talterex.view;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);

        int finalIndexOf = url.lastIndexOf('.');
        // When the last dot is past index 18, the name is the 18 characters before that dot plus
        // the rest, e.g. a dot at 40 yields url.substring(22). Otherwise it is the URL's MD5, plus
        // the extension if any.
        if (url.length()>18 && finalIndexOf>18){
            return url.substring(finalIndexOf-18);
        }else {
            String name = ProxyCacheUtils.computeMD5(url);
            return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
        }
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // An extension counts only when the last dot follows the last slash and at most 4
        // characters follow it; ".mp4" at the end qualifies.
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
