/*
 * String map of payment parameters whose getters read fixed lowercase keys; a missing key returns
 * null.
 */
package com.talterex.wxapi;

import java.util.HashMap;

public class WeixinPayId extends HashMap<String,String> {
    public String getSign() {return get("sign");}
    public String getTimestamp() {return get("timestamp");}
    public String getNoncestr() {return get("noncestr");}
    public String getPartnerid() {
        return get("partnerid");
    }
    public String getPrepayid() {
        return get("prepayid");
    }
    /**
     * Returns the value stored under the key package.
     */
    public String getPackage_weixin() {
        return get("package");
    }
    public String getAppid() {
        return get("appid");
    }
}
