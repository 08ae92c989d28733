/*
 * Lets the user pick a video, shows its thumbnail, uploads it and hands the uploaded file URL back
 * to the caller as the activity result. Tapping the image opens a picker with request code 10000.
 * onActivityResult then draws the thumbnail, clears url, sets idLoading and starts the upload
 * through the inherited web helper. httpRequestSuccess stores the returned file URL, and the title
 * bar's submit action returns it only when a URL is present and no upload is pending.
 */
package com.talterex.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.VideoHelper;
import com.talterex.view.TitleBar;

import org.json.JSONObject;

public class VideoUploadActivity extends BaseActivity {

    String url;
    ImageView video;
    /**
     * True from the start of an upload until any successful response reaches httpRequestSuccess.
     */
    boolean idLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "店内全景", false, true, BaseAF.TitleBarType.MainBackground);
        final TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewText("提交");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No URL means no video has been uploaded yet, so the submit is refused with a
                // toast.
                if (TextHelper.isEmpty(url)){
                    ToastHelper.makeText(ContextHelper.getContext(),"请上传视频");
                    return;
                }
                if (idLoading){
                    ToastHelper.makeText(ContextHelper.getContext(),"正在上传视频，请稍后");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data",url);
                // The caller reads the uploaded file URL from the data extra of this RESULT_OK
                // intent.
                setResult(RESULT_OK,intent);
                VideoUploadActivity.this.finish();
            }
        });

    }

    @Override
    public void initView() {
        video = ((ImageView) findViewById(R.id.video));
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVideo", true);
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), bundle, 10000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the thumbnail, url and loading flag as they were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 10000:
                video.setImageBitmap(VideoHelper.getLocalVideoBitmap(data.getStringExtra("image")));
                idLoading = true;
                // Clearing url stops a submit from returning the previous video's URL while the
                // new one uploads.
                url = null;
                web.uploadVideo(data.getStringExtra("image"));
                break;
        }
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        // Cleared for every successful response, whichever endpoint it came from.
        idLoading = false;
        try {
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-autoFile")) {
                JSONObject json = new JSONObject(data.getString("json"));
                url = json.getString("file_url");
            } else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-day_push")) {
                ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
