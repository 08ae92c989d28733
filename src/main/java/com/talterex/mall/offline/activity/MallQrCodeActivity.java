/*
 * Shows the store's saved payment code image. Either the title bar's right-hand text or a tap on
 * the image opens the upload screen. Each time the screen resumes, it asks for the store's base
 * info and loads the pay_code address from the reply into the image view. That way, a code saved
 * on the upload screen appears once this screen resumes.
 */
package com.talterex.mall.offline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.TitleBar;

import org.json.JSONObject;

public class MallQrCodeActivity extends BaseActivity {
    private ImageView code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_qr_code);
    }

    /**
     * The right-hand text is made visible and white before its listener is set. The listener opens
     * the upload screen through the shared application context.
     */
    @Override
    public void initTitleBar() {
        showCommonTitle(true, "店铺收款码",false,true, BaseAF.TitleBarType.MainBackground);
        TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setRightTextViewText("管理");
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityHelper.startMallQrCodeUploadActivity(ContextHelper.getContext());
            }
        });
    }

    /**
     * The image works as a second way into the upload screen, alongside the title text.
     */
    @Override
    public void initView() {
        code= (ImageView) findViewById(R.id.code);
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityHelper.startMallQrCodeUploadActivity(ContextHelper.getContext());
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved code is read from the store's base info, again after returning from upload.
        web.offshopBase();
    }

    /**
     * Only the base-info reply is handled. optString yields an empty string when pay_code is
     * absent, so the image keeps its current content instead of loading an empty address. A reply
     * without a url entry, or with unparsable JSON, throws inside the try; the error is printed
     * and otherwise ignored.
     */
    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-shop_base")) {
                String payCode = new JSONObject(bundle.getString("json")).optString("pay_code");
                if (payCode.length() > 0) {
                    Glide1.with(this).load(payCode).into(code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
