/*
 * Builds a WeChat Pay request from the fields of a WeixinPayId and sends it through the SDK.
 */
package com.talterex.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinPayHelper {
    public final static void pay(Context context, WeixinPayId weixinPayId){
        PayReq request = new PayReq();

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);


        // A key missing from the map leaves the matching request field null.
        request.appId = weixinPayId.getAppid();
        request.partnerId = weixinPayId.getPartnerid();
        request.prepayId = weixinPayId.getPrepayid();
        request.packageValue = weixinPayId.getPackage_weixin();
        request.nonceStr = weixinPayId.getNoncestr();
        request.timeStamp = weixinPayId.getTimestamp();
        request.sign = weixinPayId.getSign();
        // Registration uses the app id from the map and must come before sendReq.
        api.registerApp(weixinPayId.getAppid());
        api.sendReq(request);
    }
}
