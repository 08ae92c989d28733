/*
 * Login session data with user id, avatar, nickname, feed code and token, kept through
 * DataPersistenceHelper under the key "login".
 */
package com.talterex.bean;

import com.talterex.utils.DataPersistenceHelper;

public class LoginInfoBean {

    public String user_id;
    public String avatar;
    public String feed_code;
    public String nickname;

    public String token;

    /**
     * Rewrites the saved login record and does nothing if none exists. Each argument overwrites
     * its field only when non-null, so passing null keeps the old avatar or nickname.
     */
    public static void saveLoginInfo(String avatar, String nickname) {
        String key = "login";
        LoginInfoBean loginInfoBean = DataPersistenceHelper.getObject(key, LoginInfoBean.class);
        if (loginInfoBean == null) {
            return;
        }
        if (avatar != null) {
            loginInfoBean.avatar = avatar;
        }
        if (nickname != null) {
            loginInfoBean.nickname = nickname;
        }

        DataPersistenceHelper.set(key, loginInfoBean);
    }
}
