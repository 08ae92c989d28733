package com.talterex.wxapi;

/**
 * APP_ID is shared by registration, sharing and the payment entry activity.
 */
public class Constants {
    // 微信 APP_ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //QQ APP_ID
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
}
