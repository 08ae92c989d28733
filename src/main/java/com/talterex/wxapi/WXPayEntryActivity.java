/*
 * Receives WeChat Pay results. The SDK's handleIntent routes each intent to onResp, which shows
 * the outcome in a toast, posts a PayEvent for success or cancel, and closes the activity.
 */
package com.talterex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talterex.event.EventBusUtil;
import com.talterex.event.PayEvent;
import com.talterex.utils.ToastHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI api;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one the activity
        // started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Code 0 posts PayEvent("0") and -2 posts PayEvent("-2"). Every other code only shows a
        // toast with the code and posts no event.
        switch (resp.errCode) {
            case 0: //支付成功
                ToastHelper.makeText(this, "支付完成", Toast.LENGTH_SHORT);
                EventBusUtil.post(new PayEvent("0"));
                finish();
                break;
            case -2: //用户取消
                ToastHelper.makeText(this, "已取消微信支付", Toast.LENGTH_SHORT);
                EventBusUtil.post(new PayEvent(-2 + ""));
                finish();
                break;
            default:
                ToastHelper.makeText(this, "支付失败，错误码=" + resp.errCode, Toast.LENGTH_SHORT);
                finish();
                break;
        }
    }
}
