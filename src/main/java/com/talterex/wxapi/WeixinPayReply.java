package com.talterex.wxapi;

/**
 * The whole reply of a payment request, parsed with Gson: data holds the WeChat pay fields, or is
 * null when the order needs no WeChat payment.
 */
public class WeixinPayReply {

    private WeixinPayId data;

    public WeixinPayId getData() {
        return data;
    }
}
