/*
 * Shows one fixed image from resources under a common title bar, sized to the full screen width
 * with its height kept at a 95:75 ratio.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;

public class TestImageActivity extends BaseActivity {
    ImageView image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.mipmap.test_icon_3);

        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // Integer math keeps the 95:75 ratio: a 1080-pixel-wide screen gives 1080*95/75 = 1368
        // pixels of height, and any remainder is dropped.
        int height=width*95/75;

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
        image.setLayoutParams(params);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "投票决策详情", true, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
