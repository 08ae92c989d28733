/*
 * A QR-code scanner screen that returns its decoded text to the caller. gotoActivity starts it for
 * a result, and onCreate sets up the ScannerView for QR codes only, with a red 1.5-wide frame and
 * black tip text. onScannerCompletion vibrates, puts the raw text into the result intent and
 * finishes with RESULT_OK. onResume and onPause start and stop the camera preview together with
 * the activity.
 */
package com.talterex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.ScannerView;

public class OptionsScannerActivity extends BaseActivity implements OnScannerCompletionListener {

    private ScannerView mScannerView;


    /**
     * @param activity    起始 Activity
     * @param requestCode 请求码
     */
    public static void gotoActivity(Activity activity, int requestCode) {
        // The caller receives the decoded string in onActivityResult under the extra "text", with
        // the requestCode passed here.
        activity.startActivityForResult(new Intent(activity, OptionsScannerActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_options);
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
        mScannerView.setOnScannerCompletionListener(this);
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        builder.setFrameStrokeColor(Color.RED)//扫描区边框颜色
                .setFrameStrokeWidth(1.5f)//扫描区边框线宽
                .setViewfinderCallback(new ScannerOptions.ViewfinderCallback() {
                    // Left empty, so nothing extra is drawn over the framing rectangle.
                    @Override
                    public void onDraw(View view, Canvas canvas, Rect framingRect) {

                    }
                })//扫描区边框回调
                .setScanMode(BarcodeFormat.QR_CODE)//扫码的类型,可选：一维码，二维码，一/二维码
                .setTipTextColor(getResources().getColor(R.color.black));//设置提示文本颜色
        mScannerView.setScannerOptions(builder.build());
    }

    @Override
    protected void onResume() {
        // The scanner is resumed before super.onResume and paused before super.onPause, so the
        // preview runs only while the activity is in the foreground.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        vibrate();
        // The preview is restarted with zero delay just before the result is set and the screen
        // finishes.
        mScannerView.restartPreviewAfterDelay(0);
        Intent intent=new Intent();
        // Only the raw text is returned; the parsed result and the barcode bitmap are not used.
        intent.putExtra("text",rawResult.getText());
         setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//获得系统震动服务
        vibrator.vibrate(200);//震动200毫秒
    }

    @Override
    public void initTitleBar() {
        // The title bar reads "扫一扫" on the main background.
        showCommonTitle(true,"扫一扫",true,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
