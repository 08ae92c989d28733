/*
 * Activity that the WeChat SDK opens to deliver results, here share results. onCreate and
 * onNewIntent pass the incoming intent to wxAPI.handleIntent, which calls onResp on this activity.
 * onResp posts a WxShareEvent on success or shows a toast on cancel or denial, then closes the
 * activity.
 */
package com.talterex.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.event.EventBusUtil;
import com.talterex.event.WxShareEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private final String appid = Constants.APP_ID;
    private IWXAPI wxAPI;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public void initTitleBar() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.recharge_succeed);
        // The true flag asks the SDK to check the WeChat signature; handleIntent then dispatches
        // to onReq or onResp.
        wxAPI = WXAPIFactory.createWXAPI(this, appid, true);
        wxAPI.handleIntent(getIntent(), this);

    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LocalBroadcastManager.getInstance(WXEntryActivity.this);

        Log.d("transaction", "onResp: " + baseResp.transaction);
        // Only send-message responses are acted on; any other type goes straight to finish.
        switch (baseResp.getType()) {

            //分享消息体
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Success posts a WxShareEvent to subscribers; cancel and auth denial only show a
                // toast, and other error codes do nothing.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        EventBusUtil.post(new WxShareEvent());
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Toast.makeText(this, "默认", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
        // Runs for every response, so the activity closes once a result has been handled.
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the SDK instance from onCreate for a result that reaches an activity that is
        // already running.
        wxAPI.handleIntent(intent, this);

    }

    @Override
    public void initView() {
    }

    private void initRegisterReciver() {
        WXEntryActivityReceiver wxEntryActivityReceiver = new WXEntryActivityReceiver();

        IntentFilter intentFilter = new IntentFilter("com.sgsl.seefood.wxapi.broadcast");
        localBroadcastManager.registerReceiver(wxEntryActivityReceiver, intentFilter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initArgument() {

    }

    public class WXEntryActivityReceiver extends BroadcastReceiver {//写一个广播的内部类去接收别人广播的值

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
