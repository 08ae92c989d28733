package com.talterex.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the screen that is in front, so callers can show dialogs and start activities for a
 * result through it. With no live activity it gives the application context. init must run once,
 * from the Application.
 */
public class ContextHelper {
    private static Context appContext;
    // Live activities, the most recently created or resumed last.
    private static final List<Activity> activities = new ArrayList<Activity>();

    private ContextHelper() {
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
        synchronized (activities) {
            activities.clear();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToFront(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToFront(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
    }

    private static void moveToFront(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            activities.add(activity);
        }
    }

    /**
     * The front activity that is not finishing; else the front one; else the application context.
     */
    public static Context getContext() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (!activities.get(i).isFinishing()) {
                    return activities.get(i);
                }
            }
            if (!activities.isEmpty()) {
                return activities.get(activities.size() - 1);
            }
        }
        return appContext;
    }
}
