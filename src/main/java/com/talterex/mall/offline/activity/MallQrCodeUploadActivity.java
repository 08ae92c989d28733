/*
 * Saving takes two requests in sequence. The chosen local image is uploaded first, and only the
 * file address from that reply is then sent as the store's pay code. The path field links the pick
 * to the upload, and the two server replies are told apart by their URL.
 */
package com.talterex.mall.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import org.json.JSONObject;

/**
 * Lets the user pick a code image through the pop activity and shows it in the code view;
 * confirm uploads it and saves it as the store's code.
 */
public class MallQrCodeUploadActivity extends BaseActivity {

    private ImageView code;
    private Button confirm;
    /**
     * Local path of the chosen image. It stays null until a pick succeeds, and while it is empty
     * the confirm button sends nothing.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_qr_code_upload);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "收款码",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        code= (ImageView) findViewById(R.id.code);
        confirm= (Button) findViewById(R.id.confirm);
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10000 must match the check in onActivityResult, or the picked image
                // is ignored.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, 10000);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no image chosen, the user gets a toast and no request is sent.
                if (TextHelper.isEmpty(path)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择收款码");
                    return;
                }
                web.uploadImage(path);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or another request code leaves the path and the preview unchanged.
        // Otherwise the "image" extra becomes both the upload source and the preview.
        if (resultCode == RESULT_OK && requestCode == 10000) {
           path = data.getStringExtra("image");
           Glide1.with(MallQrCodeUploadActivity.this).load(data.getStringExtra("image")).into(code);
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // The uploaded picture's path is saved as the store's code, then the screen closes.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                // getString throws when file_url is absent. In that case the pay-code request is
                // skipped and the error is only printed.
                web.setPayCode(new JSONObject(bundle.getString("json")).getString("file_url"));
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-pay_code")) {
                ToastHelper.makeText(ContextHelper.getContext(), "保存成功");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {

    }
}
