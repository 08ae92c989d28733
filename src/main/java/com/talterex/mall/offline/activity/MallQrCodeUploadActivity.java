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

/**
 * Lets the user pick a code image through the pop activity and shows it in the code view.
 */
public class MallQrCodeUploadActivity extends BaseActivity {

    private ImageView code;
    private Button confirm;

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
                // is never shown.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, 10000);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 10000 is handled; data is expected to be non-null then,
        // and its "image" extra is loaded into code.
        if (resultCode == RESULT_OK && requestCode == 10000) {
           Glide1.with(MallQrCodeUploadActivity.this).load(data.getStringExtra("image")).into(code);
        }
    }
    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {

    }
}
