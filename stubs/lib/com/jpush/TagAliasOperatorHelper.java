// Plain stand-in for the JPush push service's tag/alias helper, written for this app. There is no
// push service here: setting the alias (action 2) keeps it locally and reports success, and clear()
// forgets it. The result reaches the app as a JpushAliasEvent posted through EventBus on the main
// thread, as the push service's answer would.
package com.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talterex.event.JpushAliasEvent;

import org.greenrobot.eventbus.EventBus;

public class TagAliasOperatorHelper {
    private static final int ACTION_SET = 2;

    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    private String alias;

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        final boolean success = bean != null && bean.isAliasAction && bean.action == ACTION_SET
                && bean.alias != null && !bean.alias.isEmpty();
        if (success) {
            alias = bean.alias;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new JpushAliasEvent(success, success ? "别名设置成功" : "别名设置失败"));
            }
        });
    }

    public void clear(Context context) {
        alias = null;
    }
}
