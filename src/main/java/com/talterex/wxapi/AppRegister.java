/*
 * Broadcast receiver that registers this app with the WeChat SDK under Constants.APP_ID whenever
 * it receives a broadcast.
 */
package com.talterex.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// No app id is passed here; registerApp supplies it.
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		System.out.println("AppRegister");
		// 将该app注册到微信
		api.registerApp(Constants.APP_ID);
	}
}
