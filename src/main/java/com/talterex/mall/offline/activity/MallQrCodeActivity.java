package com.talterex.mall.offline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.TitleBar;

/**
 * Shows the store collection code; both the title bar's right text and the code image open
 * MallQrCodeUploadActivity.
 */
public class MallQrCodeActivity extends BaseActivity {
    private ImageView code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_qr_code);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "店铺收款码",false,true, BaseAF.TitleBarType.MainBackground);
        TitleBar titleBar = titleBarHelper.getTitleBar();
        // The right text view is made visible here because this screen uses it as the entry to the
        // management page.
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
}
