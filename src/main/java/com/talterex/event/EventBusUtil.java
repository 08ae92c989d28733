package com.talterex.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events all go through EventBus.getDefault().
 */
public class EventBusUtil {

    private EventBusUtil() {
    }

    /**
     * Registers once; a second call for the same subscriber does nothing. Every subscriber needs
     * at least one @Subscribe method (BaseActivity and BaseFragment have one).
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
