/*
 * Store user's avatar, nickname and phone number for violation records.
 */
package com.talterex.fragment.Bean;

public class StoreInfoBean {
    public String avatar;
    public String nickname;
    public String user_tel;
}
