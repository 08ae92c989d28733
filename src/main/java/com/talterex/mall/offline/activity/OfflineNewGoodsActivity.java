/*
 * Lets an offline shop publish a daily new-goods video with a description. Tapping the preview
 * opens a popup for a result. The returned file is shown as a thumbnail, compressed into a
 * timestamped MP4 in the public Downloads folder, and that compressed file is uploaded. The upload
 * reply stores the server file URL in url, and publish sends it with the description; the publish
 * reply shows a toast and closes the screen. Publishing is therefore possible only after both
 * compression and upload have finished.
 */
package com.talterex.mall.offline.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.VideoHelper;
import com.talterex.view.TitleBar;
import com.iceteck.silicompressorr.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class OfflineNewGoodsActivity extends BaseActivity  {

    private static final int REQUEST_CODE_VIDEO = 10000;

    private ImageView video;
    private EditText radio;
    private EditText info;
    private Button publish;
    private String url;
    private String store_id;
    /**
     * Starts as "0", but initArgument overwrites it with the intent extra, which may be null.
     */
    private String is_coin = "0";

    private LinearLayout ll_fufen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_new_goods);
    }

    @Override
    public void initArgument() {
        store_id = getIntent().getStringExtra("store_id");
        is_coin = getIntent().getStringExtra("is_coin");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "每日上新", false, true, BaseAF.TitleBarType.MainBackground);
        TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("上新记录");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("store_id",store_id);
                StartActivityHelper.startOfflineNewGoodsHistoryActivity(ContextHelper.getContext(),bundle);
            }
        });
    }

    @Override
    public void initView() {
        video = (ImageView) findViewById(R.id.video);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVideo", true);
                // The request code lets onActivityResult recognise this popup's result. The bundle
                // passes isVideo=true to the popup.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), bundle, REQUEST_CODE_VIDEO);
            }
        });
        radio = (EditText) findViewById(R.id.radio);
        info = (EditText) findViewById(R.id.info);
        publish = (Button) findViewById(R.id.publish);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // url is set only by the upload reply. An empty value means no upload has finished
                // yet: either nothing was picked, or compression or upload is still running.
                if (TextHelper.isEmpty(url)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请上传视频");
                    return;
                }
                if (TextHelper.isEmpty(info)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请填写描述");
                    return;
                }
                // The reply to this request is matched by URL in httpRequestSuccess, which then
                // closes the screen.
                web.publishDaily(url, TextHelper.getValue(info));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the video request is handled. A cancelled pick leaves the
        // previous thumbnail and url unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_VIDEO) {
                // The popup returns the local file path under the "image" extra. The same path is
                // used for the thumbnail and as the compression input.
                video.setImageBitmap(VideoHelper.getLocalVideoBitmap(data.getStringExtra("image")));
                String inputPath = data.getStringExtra("image");
                Log.d("aaaaaa","压缩前大小"+getFileSize(inputPath));
                // Builds the output file path in the Downloads directory as VID_, then a
                // yyyyMMdd_HHmmss timestamp formatted with the device locale, then .mp4.
                String out = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
                CompressProgress(inputPath,out);
            }
        }
    }

    //判断文件大小
    private String getFileSize(String videoUrl) {
        // Gives the size in megabytes for logging, or "0 MB" when the path does not exist. For
        // example, a 5,242,880-byte file gives 5242880/1024/1024 = 5.0, returned as "5.0MB".
        File file = new File(videoUrl);
        if (!file.exists()) {
            return "0 MB";
        }
        float size =( (float)file.length() / 1024 /1024);
        return size+"MB";
    }
    
    @Override
    public void httpRequestSuccess(Bundle resultData) {
        super.httpRequestSuccess(resultData);
        String requestUrl = resultData.getString("url");
        try {
            if (requestUrl.equals("http://api.example/api.php?cmd=UserApi/Common-autoFile")) {
                // file_url from the upload reply is what publish later sends. Until this arrives,
                // url stays null and publishing is refused.
                url = new JSONObject(resultData.getString("json")).getString("file_url");
                Log.d("aaaaaa","httpRequestSuccess:后台视频地址 "+url);
            }else if(requestUrl.equals("http://api.example/api.php?cmd=UserApi/OffShop-day_push")){
                ToastHelper.makeText(ContextHelper.getContext(),"提交成功");
                // Closes the screen once the publish reply succeeds.
                finish();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolved when the activity is constructed, and it holds only the directory.
     * CompressProgress's outputDir parameter shadows it and holds the full output file path
     * instead.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    ProgressDialog progressDialog;
    /**
     * Compresses at low quality via VideoCompress and reports through its listener. The dialog is
     * created in onStart, so onProgress, onSuccess and onFail rely on onStart having run first.
     */
    private void CompressProgress(String inputPath,final String outputDir){
        VideoCompress.compressVideoLow(inputPath,outputDir, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

                // Only outside touches are blocked, so back can still cancel the dialog. The
                // cancel listener only dismisses and logs; it does not touch the running
                // compression.
                progressDialog = new ProgressDialog(OfflineNewGoodsActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Log.d("map", "cancel retrieve location");
                            }
                        });
                progressDialog.show();
                //start progressdialog
            }

            @Override
            public void onSuccess() {
                // On success the compressed file, not the original, is uploaded, and the upload
                // reply then sets url.
                progressDialog.dismiss();

                Log.d("aaaaaa","压缩后大小-------= "+getFileSize(outputDir));
                Log.d("aaaaaa","视频地址源------"+outputDir);
                //上传视频压缩后的地址
                web.uploadVideo(outputDir);
            }

            @Override
            public void onFail() {
                // On failure nothing is uploaded, so url keeps whatever value it had before.
                progressDialog.dismiss();
                Toast.makeText(OfflineNewGoodsActivity.this,"压缩失败，请检查文件是否超过500M",Toast.LENGTH_SHORT).show();
                //stop progressdialog
            }

            @Override
            public void onProgress(float percent) {
                Log.d("aaaaaa", String.valueOf(percent)+"%");
                // Progress is shown as the raw float, so 42.5 is displayed as 视频压缩中42.5%.
                progressDialog.setMessage("视频压缩中"+String.valueOf(percent)+"%");
            }
        });
    }
    /**
     * Returns the first configured locale on API 24 and later, where getLocales exists, and the
     * older locale field below that. It is used only to format the timestamp in the output file
     * name.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        }
        else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }
}
