package com.talterex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the screens for StartActivityHelper: the class, with the caller's bundle as extras. A
 * context that is not an Activity starts it in a new task, and then no result comes back.
 */
public class StartActivityManager {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Context context, Class<?> cls, int requestCode) {
        startActivityForResult(context, cls, null, requestCode);
    }

    public static void startActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        if (!(context instanceof Activity)) {
            startActivity(context, cls, bundle);
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
