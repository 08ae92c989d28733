/*
 * Wraps Glide behind static with(...).load(...) calls and adds a host prefix to bare server image
 * paths. Each with() overload stores its RequestManager in one shared static field and returns the
 * single instance. So load() must follow a with() call, and it uses whichever context was passed
 * last.
 */
package com.talterex.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class Glide1 {
    private static RequestManager requestManager;
    private static Glide1 glide1 = new Glide1();

    private Glide1() {
    }

    public static Glide1 with(Context context) {
        requestManager = Glide.with(context);
        return glide1;
    }

    public static Glide1 with(Fragment fragment) {
        requestManager = Glide.with(fragment);
        return glide1;
    }

    public static Glide1 with(Activity activity) {
        requestManager = Glide.with(activity);
        return glide1;
    }

    public static Glide1 with(FragmentActivity fragmentActivity) {
        requestManager = Glide.with(fragmentActivity);
        return glide1;
    }

    public static Glide1 with(android.app.Fragment fragment) {
        requestManager = Glide.with(fragment);
        return glide1;
    }

    public <T> DrawableTypeRequest<T> load(T t) {
        return requestManager.load(t);
    }

    public DrawableTypeRequest<String> load(String s) {
        // Relative server paths get the image host prepended; local files are loaded as they are
        if (!new File(s).exists() && !s.contains("http://files.example") && !s.contains("://")) {
            s = "http://files.example" + s;
        }
        return requestManager.load(s);
    }
}
